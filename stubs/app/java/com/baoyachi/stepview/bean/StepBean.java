package com.baoyachi.stepview.bean;

/**
 * Stand-in for StepView's step (com.baoyachi.stepview, not served by any registry here): a name
 * and a state, -1 not reached, 0 current, 1 done.
 */
public class StepBean {
    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_COMPLETED = 1;

    private final String name;
    private final int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }
}
