// Stand-in for the host API: how a form is shown.
package kd.bos.form;

public enum ShowType {
    Modal, InContainer, MainNewTabPage, NonModal
}
