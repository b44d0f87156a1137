/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package app.news.model;

public class EmptyNewsItem {
}
