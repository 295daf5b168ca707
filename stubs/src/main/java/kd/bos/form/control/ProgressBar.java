// Stand-in for the host API: a progress bar.
package kd.bos.form.control;

public class ProgressBar extends Control {

    private int percent;

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }
}
