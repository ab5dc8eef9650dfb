// Stand-in for EMI's Bounds: a widget's rectangle.
package dev.emi.emi.api.widget;

public record Bounds(int x, int y, int width, int height) {
    public boolean contains(int x, int y) {
        return x >= this.x && y >= this.y && x < this.x + width && y < this.y + height;
    }
}
