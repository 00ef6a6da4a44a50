// Stand-in for the choice-list dialog library, which no registry here serves: text alignments.
package lib.dialogs.list.choice;

import android.view.Gravity;

public class ListStyle {
    public enum Alignment {
        CENTER(Gravity.CENTER);

        final int gravity;

        Alignment(int gravity) {
            this.gravity = gravity;
        }
    }
}
