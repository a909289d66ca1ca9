package velvitro.reader.reader.selectedText.model.network.response;

/** A dictionary entry of a word: the word, its title, what it means and its type ("verb"). */
public class DefinitionResponse {
    private String word;
    private String title;
    private String definition;
    private String type;

    public String getWord() { return word; }
    public String getTitle() { return title; }
    public String getDefinition() { return definition; }
    public String getType() { return type; }
}
