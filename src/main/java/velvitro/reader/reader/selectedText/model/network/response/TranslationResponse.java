package velvitro.reader.reader.selectedText.model.network.response;

/** An article about a text (an encyclopedia's or a dictionary's): its title, summary and page. */
public class TranslationResponse {
    private String title;
    private String extract;
    private String url;

    public String getTitle() { return title; }
    public String getExtract() { return extract; }
    public String getUrl() { return url; }
}
