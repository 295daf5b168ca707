// Stand-in for the host API: a control's style.
package kd.bos.metadata.form;

public class Style {

    private Margin margin;

    public void setMargin(Margin margin) {
        this.margin = margin;
    }
}
