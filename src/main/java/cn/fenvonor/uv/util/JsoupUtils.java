/*
 * Wraps one parsed Jsoup Document and answers element lookups against it. getInstance parses the
 * given HTML into a new wrapper on every call and also stores it in a static field. Each query
 * delegates to the Document. An instance made with the no-argument constructor has no Document, so
 * the HTML constructor or getInstance must be used before any query.
 */
package cn.fenvonor.uv.util;

import com.orhanobut.logger.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

/**
 * Description : Jsoup工具，提供针对UV的一些特殊过滤Api
 */
public class JsoupUtils {

    private Document mDocument;

    private static JsoupUtils mJsoupUtils;

    public JsoupUtils() {
    }

    public JsoupUtils(String html) {
        mDocument = Jsoup.parse(html);
        Logger.w("Html Parse Done!");
    }

    public static JsoupUtils getInstance(String html) {
        mJsoupUtils = new JsoupUtils(html);
        return mJsoupUtils;
    }

    public Element getElementById(String elementId) {
        return mDocument.getElementById(elementId);
    }

    public Elements getElementsByTag(String tagName) {
        return mDocument.getElementsByTag(tagName);
    }

    public Elements getElementsByClass(String className) {
        return mDocument.getElementsByClass(className);
    }

    public Element findFirstElementByClass(String className, String tagName) {
        // Example: className "title" with tagName "div" builds the selector "div.title", and the
        // first match is returned, or null when none exists.
        return mDocument.select((tagName == null ? "" : tagName + ".") + className).first();
    }

    public Element findFirstElementByTag(String tagName, String attrName) {
        // Example: tagName "a" with attrName "href" builds "a[href]", which matches only anchors
        // carrying that attribute.
        Elements elements = mDocument.select(tagName + (attrName == null ? "" : "[" + attrName + "]"));
        Element result = null;
        if (elements.isEmpty()) {
            // nothing matched: hand back an empty placeholder element
            result = new Element(Tag.valueOf(tagName), "");
            if (attrName != null)
                result.attr(attrName, "");
        } else {
            result = elements.first();
        }

        return result;
    }
}
