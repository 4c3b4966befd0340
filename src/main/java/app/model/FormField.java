/*
 * Plain mutable holder with no logic: CreateActivity fills one per template.json text entry, and
 * exportVideo draws only fields whose value is not empty.
 */
package app.model;

/**
 * One text field of a template: how it is typed ("text", "counter" or "date"), its label, the
 * value the user gave, the date pattern of a date field and the letter case applied on Done
 * ("capitalize", "uppercase", "lowercase" or "" to keep it as typed).
 */
public class FormField {
    public String type = "";
    public String label;
    public String value = "";
    public String dateFormat;
    public String textCase = "";
}
