package com.example.wwwholesale.bean;

/**
 * Wraps one flag, readable directly or through the accessors.
 */
public class Circle {

    public boolean isBoolean = false;

    public Circle(boolean isBoolean) {
        this.isBoolean = isBoolean;
    }

    public boolean isBoolean() {
        return isBoolean;
    }

    public void setBoolean(boolean aBoolean) {
        isBoolean = aBoolean;
    }
}
