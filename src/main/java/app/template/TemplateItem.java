/*
 * Plain data for one template: display URL and values passed to the editor.
 */
package app.template;

public class TemplateItem {
    public String image;
    public String imageUrl;
    public String mainImageId;
    public String subId;
}
