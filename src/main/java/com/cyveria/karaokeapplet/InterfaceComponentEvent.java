/*
 * Event carrying either a name and value pair or ten boolean flags read from a string with one
 * character per position. Each constructor fills only its own part and leaves the other fields at
 * null or false. hasName reports whether a non-null name was set, and every flag can still be
 * changed through its setter after construction.
 */
package com.cyveria.karaokeapplet;

import java.util.EventObject;

public class InterfaceComponentEvent extends EventObject {

	private String name = null;
	private String value = null;
	private boolean flag0 = false;
	private boolean flag1 = false;
	private boolean flag2 = false;
	private boolean flag3 = false;
	private boolean flag4 = false;
	private boolean flag5 = false;
	private boolean flag6 = false;
	private boolean flag7 = false;
	private boolean flag8 = false;
	private boolean flag9 = false;

	public InterfaceComponentEvent(Object source) {
		super(source);
	}

	/**
	 * The flags stay false here, and name or value may be null.
	 */
	public InterfaceComponentEvent(Object source, String name, String value) {
		super(source);
		this.name = name;
		this.value = value;
	}

	public boolean hasName() {
		if(name==null) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Character i of bitmapString sets flag i. For example, "0110" sets flag1 and flag2, while
	 * flag0 and flags 3 to 9 stay false because the string is too short. A null string throws a
	 * NullPointerException in parseFlag.
	 */
	public InterfaceComponentEvent(Object source, String bitmapString) {
		super(source);
		flag0 = parseFlag(0, bitmapString);
		flag1 = parseFlag(1, bitmapString);
		flag2 = parseFlag(2, bitmapString);
		flag3 = parseFlag(3, bitmapString);
		flag4 = parseFlag(4, bitmapString);
		flag5 = parseFlag(5, bitmapString);
		flag6 = parseFlag(6, bitmapString);
		flag7 = parseFlag(7, bitmapString);
		flag8 = parseFlag(8, bitmapString);
		flag9 = parseFlag(9, bitmapString);
	}

	/**
	 * Only the character '1' gives true. Any other character, or a position at or past the end of
	 * the string, gives false.
	 */
	private boolean parseFlag(int pos, String bitmapString) {
		if(bitmapString.length()<=pos) return false;
		if(bitmapString.charAt(pos)=='1') return true;
		return false;
	}

	public boolean getFlag0() {
		return flag0;
	}
	public boolean getFlag1() {
		return flag1;
	}
	public boolean getFlag2() {
		return flag2;
	}
	public boolean getFlag3() {
		return flag3;
	}
	public boolean getFlag4() {
		return flag4;
	}
	public boolean getFlag5() {
		return flag5;
	}
	public boolean getFlag6() {
		return flag6;
	}
	public boolean getFlag7() {
		return flag7;
	}
	public boolean getFlag8() {
		return flag8;
	}
	public boolean getFlag9() {
		return flag9;
	}
	
	public String getName() {
		return this.name;
	}
	public String getValue() {
		return this.value;
	}
	
	public void setFlag0(boolean flag0) {
		this.flag0 = flag0;
	}

	public void setFlag1(boolean flag1) {
		this.flag1 = flag1;
	}

	public void setFlag2(boolean flag2) {
		this.flag2 = flag2;
	}

	public void setFlag3(boolean flag3) {
		this.flag3 = flag3;
	}

	public void setFlag4(boolean flag4) {
		this.flag4 = flag4;
	}

	public void setFlag5(boolean flag5) {
		this.flag5 = flag5;
	}

	public void setFlag6(boolean flag6) {
		this.flag6 = flag6;
	}

	public void setFlag7(boolean flag7) {
		this.flag7 = flag7;
	}

	public void setFlag8(boolean flag8) {
		this.flag8 = flag8;
	}

	public void setFlag9(boolean flag9) {
		this.flag9 = flag9;
	}
}
