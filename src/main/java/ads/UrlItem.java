/*
 * A mutable holder whose only field, url, is null until assigned.
 */
package ads;

/**
 * One header link from EXTRA_DATA.qurekapredmglurl.
 */
public class UrlItem {
    public String url;
}
