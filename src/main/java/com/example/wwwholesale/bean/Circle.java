package com.example.wwwholesale.bean;

/**
 * One banner dot: whether it is the dot of the image shown, readable directly or through the accessors.
 */
public class Circle {

    public boolean selected = false;

    public Circle(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
