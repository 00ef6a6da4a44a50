/*
 * Mutable pair of int values with getters and setters; both start at zero.
 */
package com.d;

public class IntPair {
	
	private int first ;
	private int second ;
	
	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	
}
