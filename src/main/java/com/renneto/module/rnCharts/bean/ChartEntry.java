/*
 * Mutable holder for one chart point: label, name, an optional boxed value and float x/y
 * coordinates, all read and written through plain getters and setters.
 */
package com.renneto.module.rnCharts.bean;

public class ChartEntry {

        String            label;
        String            name;
        /**
         * Boxed so a point can carry no value; it stays null until setValue is called.
         */
        Double            value = null;
        float             x;
        float             y;

        public String getName() { return name;}

        public String getLabel() { return label; }

        public Double getValue() { return value; }

        public float getX() { return x; }

        public float getY() { return y; }

        public void setName(String name) { this.name = name; }

        public void setLabel(String label) { this.label = label; }

        public void setValue(Double value) { this.value = value; }

        public void setX(float x) { this.x = x; }

        public void setY(float y) { this.y = y; }

}
