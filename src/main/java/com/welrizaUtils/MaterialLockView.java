/*
 * Draws a 3x3 dot grid centred in the view and records the cells a drag passes over, each at most
 * once. Touch events feed points to linkCellAt, which appends to the shared pattern list. onDraw
 * renders that list as joining lines and coloured dots. ACTION_DOWN starts a fresh pattern and
 * ACTION_UP reports it.
 */
package com.welrizaUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots; a finger drawn across them links the cells it passes, and on lifting the
 * finger the listener gets the cells and their numbers 1-9 in order (top-left 1, bottom-right 9).
 */
public class MaterialLockView extends View {

	public static class Cell {
		public final int row;
		public final int column;

		Cell(int row, int column) {
			this.row = row;
			this.column = column;
		}
	}

	public static class PatternListener {
		public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
		}
	}

	private final List<Cell> pattern = new ArrayList<Cell>();
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PatternListener listener;

	public MaterialLockView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setColor(Color.rgb(0x66, 0x00, 0xCC));
		linePaint.setStrokeWidth(12);
	}

	public void setOnPatternListener(PatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern.clear();
		invalidate();
	}

	private float cellSize() {
		// The grid is a square on the shorter side: a 900x1200 view gives cells of 300.
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int column) {
		// Centres the square: at width 900, column 0's centre is (900 - 900)/2 + 0.5 * 300 = 150.
		return (getWidth() - 3 * cellSize()) / 2 + (column + 0.5f) * cellSize();
	}

	private float centerY(int row) {
		// At height 1200, row 0's centre is (1200 - 900)/2 + 150 = 300.
		return (getHeight() - 3 * cellSize()) / 2 + (row + 0.5f) * cellSize();
	}

	/** Links the cell under (x, y) when the point is near its dot and the cell is not linked yet. */
	private void linkCellAt(float x, float y) {
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				// A point counts only within a third of a cell from a dot's centre (100 px for 300
				// px cells), so the gaps between dots link nothing.
				if (Math.hypot(x - centerX(column), y - centerY(row)) > cellSize() / 3) continue;
				for (Cell cell : pattern) {
					// A cell that is already linked is skipped; returning is correct because these
					// hit circles never overlap.
					if (cell.row == row && cell.column == column) return;
				}
				pattern.add(new Cell(row, column));
				return;
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float fingerX = event.getX(), fingerY = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pattern.clear();
				linkCellAt(fingerX, fingerY);
				break;
			case MotionEvent.ACTION_MOVE:
				// Batched points between move events are checked too, so a fast drag still links
				// the cells it crosses.
				for (int i = 0; i < event.getHistorySize(); i++) {
					linkCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
				}
				linkCellAt(fingerX, fingerY);
				break;
			case MotionEvent.ACTION_UP:
				linkCellAt(fingerX, fingerY);
				if (!pattern.isEmpty() && listener != null) {
					StringBuilder simplePattern = new StringBuilder();
					// Numbers run row by row: row 1, column 2 gives 6, and an L down the left
					// column and along the bottom gives "1478".
					for (Cell cell : pattern) simplePattern.append(cell.row * 3 + cell.column + 1);
					// The listener gets a copy, so a later ACTION_DOWN or clearPattern does not
					// empty the list it holds.
					listener.onPatternDetected(new ArrayList<Cell>(pattern), simplePattern.toString());
				}
				break;
		}
		invalidate();
		// Returning true keeps move and up events coming after the down.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Lines are drawn first so that each dot sits on top of them.
		for (int i = 1; i < pattern.size(); i++) {
			Cell from = pattern.get(i - 1), to = pattern.get(i);
			canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), linePaint);
		}
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				dotPaint.setColor(Color.GRAY);
				for (Cell cell : pattern) {
					if (cell.row == row && cell.column == column) dotPaint.setColor(linePaint.getColor());
				}
				canvas.drawCircle(centerX(column), centerY(row), cellSize() / 8, dotPaint);
			}
		}
	}
}
