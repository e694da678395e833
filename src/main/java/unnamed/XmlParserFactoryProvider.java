/*
 * Builds a new XmlPullParserFactory on each call that processes namespaces but does not report
 * prefix attributes, process DOCTYPE declarations or validate.
 */
package unnamed;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlParserFactoryProvider {

    public static XmlPullParserFactory createParserFactory() throws XmlPullParserException {
        // setFeature throws XmlPullParserException if the implementation that was found rejects a
        // feature.
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#report-namespace-prefixes", false);
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#process-docdecl", false);
        factory.setFeature("http://xmlpull.org/v1/doc/features.html#validation", false);
        return factory;
    }
}
