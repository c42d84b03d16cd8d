/*
 * Holds one name string and gives it back unchanged from toString.
 */
package com.cyveria.karaokeapplet;

class File_Object {
	String name;

	public File_Object(String name) {
		this.name = name;
	}

	public String toString() {
		return name;
	}

}
