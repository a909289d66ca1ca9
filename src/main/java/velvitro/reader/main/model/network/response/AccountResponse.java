package velvitro.reader.main.model.network.response;

/**
 * The library's account data that the record screen shows: its web address and the HTML footer
 * under each record.
 */
public class AccountResponse {
    private String url = "";
    private String footerHtml = "";

    public String getUrl() {
        return url;
    }

    public String getFooterHtml() {
        return footerHtml == null ? "" : footerHtml;
    }
}
