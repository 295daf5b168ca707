// Stand-in for the host API: the host's part of a start. Loads stubs/sample-data.json, signs user 1 in, opens the
// form id given first on the command line with the custom params given as key=value, and prints what the view shows.
package kd.bos.host;

import java.util.Map;

import kd.bos.context.RequestContext;
import kd.bos.form.FormShowParameter;
import kd.bos.form.control.Control;
import kd.bos.form.control.Image;
import kd.bos.form.control.Label;
import kd.bos.form.control.ProgressBar;

public final class Start {

    private Start() {
    }

    public static void main(String[] args) throws Exception {
        DataStore.loadFile("stubs/sample-data.json");
        RequestContext.get().setUserId("1");
        FormShowParameter parameter = new FormShowParameter();
        parameter.setFormId(args[0]);
        for (int i = 1; i < args.length; i++) {
            String[] param = args[i].split("=", 2);
            parameter.setCustomParam(param[0], param[1]);
        }
        print(FormView.open(parameter), "");
    }

    private static void print(FormView view, String indent) {
        FormShowParameter parameter = view.getFormShowParameter();
        System.out.println(indent + "form " + parameter.getFormId()
                + (parameter.getCaption() == null ? "" : " \"" + parameter.getCaption() + "\"") + ", status " + view.getStatus());
        for (Map.Entry<String, Control> entry : view.getControls().entrySet()) {
            Control control = entry.getValue();
            String shown = control instanceof Label ? ((Label) control).getText()
                    : control instanceof Image ? ((Image) control).getUrl()
                    : control instanceof ProgressBar ? ((ProgressBar) control).getPercent() + "%" : null;
            if (shown != null) {
                System.out.println(indent + "  " + entry.getKey() + ": " + shown);
            }
        }
        view.getVisibility().forEach((key, visible) -> System.out.println(indent + "  " + key + (visible ? " shown" : " hidden")));
        view.getMessages().forEach(message -> System.out.println(indent + "  message: " + message));
        for (FormShowParameter shown : view.getShownForms()) {
            FormView child = view.getView(shown.getPageId());
            if (child == null) {
                System.out.println(indent + "  shows " + shown.getFormId() + " " + shown.getCustomParams());
            } else {
                print(child, indent + "  ");
            }
        }
    }
}
