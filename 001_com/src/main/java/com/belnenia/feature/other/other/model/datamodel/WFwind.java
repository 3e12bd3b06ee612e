/*
 * Wind reading: a speed in knots, a direction as a double and a flag for variable direction. The
 * class does not tie the direction value to that flag, so callers decide what direction means when
 * the flag is set.
 */
package com.belnenia.feature.other.other.model.datamodel;

import java.io.Serializable;

public class WFwind implements Serializable {
    double speedknots;
    double direction;
    boolean directionIsVariable;

    public void setSpeedknots(double speedknots) {
        this.speedknots = speedknots;
    }

    public void setDirection(double direction) {
        this.direction = direction;
    }

    public void setDirectionIsVariable(boolean directionIsVariable) {
        this.directionIsVariable = directionIsVariable;
    }
}
