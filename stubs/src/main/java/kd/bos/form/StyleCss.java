// Stand-in for the host API: inline css of a shown form.
package kd.bos.form;

public class StyleCss {
}
