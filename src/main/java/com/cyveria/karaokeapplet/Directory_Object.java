package com.cyveria.karaokeapplet;

class Directory_Object {
    String name;

    // New Directory_Object object
    public Directory_Object(String name) {
        this.name = name;
    }

    // This is the object's String representation
    public String toString() {
        return name;
    }
}
