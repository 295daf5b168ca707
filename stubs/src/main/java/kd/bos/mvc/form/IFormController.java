// Stand-in for the host API: a form's controller.
package kd.bos.mvc.form;

public interface IFormController {

    void registerListener();
}
