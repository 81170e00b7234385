/*
 * Downloads an XML list of apps from a URL and fills the shared LaunchActivity.apps list with one
 * AppInfo per app element. Each AppInfo carries a name, a link and a bitmap fetched from the image
 * element's text. parseXmlData opens the connection and runs an XmlPullParser loop. An apps start
 * tag replaces the list, an app start tag begins a new currentApp, and image, name and url tags
 * fill in its fields. An app end tag appends currentApp to the list, and an apps end tag stops the
 * loop. downloadBitmap makes one more HTTP request on the calling thread for every image.
 */
package com.midevex.lovelyheartslivewallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public final class AppListParser
{
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private URL url;
    private URLConnection connection;
    private InputStreamReader reader;
    private int eventType;
    /**
     * Set by the closing apps tag so that the loop stops before END_DOCUMENT.
     */
    private boolean finished = false;
    private String appsTag;
    private String appTag;
    private String imageTag;
    private String nameTag;
    private String urlTag;
    /**
     * Name of the tag that was last started or ended. The END_TAG branch keeps the earlier value
     * if getName returns null.
     */
    private String currentTag;
    /**
     * The entry being built between an app start tag and its end tag. It is null again after each
     * entry is added to the list.
     */
    private AppInfo currentApp;

    /**
     * Fetches the URL and decodes the response body as a bitmap. It returns null on any
     * IOException, including a malformed URL. BitmapFactory.decodeStream also returns null when
     * the bytes are not an image it can decode, so the caller gets null in either case.
     */
    private static Bitmap downloadBitmap(String url) {
        try {
            Bitmap bitmap = null;
            URL imageUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)imageUrl.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        }
        catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills LaunchActivity.apps from the XML at url. Any exception during setup or in the loop is
     * logged and ends the parse, and the list keeps the entries already added. The finally block
     * closes the reader in every case.
     */
    public final void parseXmlData(String url) {
        try {
            // Tag matching uses equalsIgnoreCase, so "APP" or "App" also matches app.
            this.appsTag = "apps";
            this.appTag = "app";
            this.imageTag = "image";
            this.nameTag = "name";
            this.urlTag = "url";
            // The start values needed to parse the data.
            Log.i("Parsing:", "Connecting to website");

            this.factory = XmlPullParserFactory.newInstance();
            // With namespace awareness on, getName returns the local name without a prefix, so a
            // prefixed app tag still matches.
            this.factory.setNamespaceAware(true);
            this.parser = this.factory.newPullParser();

            // Create a url object for the given address.
            this.url = new URL(url);

            this.connection = this.url.openConnection();
            this.connection.setUseCaches(false);
            // 30000 ms is 30 seconds. This limits only the connect step, not reading the body.
            this.connection.setConnectTimeout(30000);
            // Create a stream reader to read the xml file.
            this.reader = new InputStreamReader(this.connection.getInputStream());
            this.parser.setInput(this.reader);

            Log.i("Parsing:", "start parsing");
            // The first event is START_DOCUMENT. It falls into the default case, and the next() at
            // the bottom of the loop moves on to the root tag.
            this.eventType = this.parser.getEventType();

            while ((this.eventType != XmlPullParser.END_DOCUMENT) && (!this.finished)) 
            {
                switch (this.eventType) 
                {
                    case XmlPullParser.START_TAG:
                        try 
                        {
                            this.currentTag = parser.getName();

                            if (currentTag.equalsIgnoreCase(this.appsTag)) 
                            {
                                // An apps start tag creates a fresh list, so entries from any
                                // earlier parse are dropped.
                                LaunchActivity.apps = new ArrayList();
                            } 
                            else 
                            {
                                if (currentTag.equalsIgnoreCase(this.appTag)) 
                                {
                                    currentApp = new AppInfo();
                                } 
                                else 
                                {
                                    if (currentTag.equalsIgnoreCase(this.imageTag)) 
                                    {
                                        // nextText returns the element's text and leaves the
                                        // parser on the matching END_TAG. The next() at the bottom
                                        // of the loop then moves past it, so the END_TAG case
                                        // never sees image, name or url end tags.
                                        String text = parser.nextText();
                                        // A failed download gives null, and that null is stored as
                                        // the image unchanged.
                                        Bitmap bitmap = downloadBitmap(text);
                                        currentApp.setImage(bitmap);
                                    } 
                                    else 
                                    {
                                            if (currentTag.equalsIgnoreCase(this.nameTag)) 
                                            {
                                                String text = parser.nextText();
                                                currentApp.setAppName(text);
                                            } 
                                            else 
                                            {
                                                if (currentTag.equalsIgnoreCase(this.urlTag)) 
                                                {
                                                    String text = parser.nextText();
                                                    currentApp.setAppUrl(text);
                                                }
                                            }
                                    }
                                }
                            }
                        } 
                        
                        catch (Exception e) 
                        {
                            // When a step above throws, the same tag is handled again: apps and
                            // app repeat their reset, image stores null instead of downloading
                            // again, and name and url call nextText again. If currentApp is null,
                            // because the tag is outside an app element, this second attempt also
                            // throws, and the outer handler ends the parse.
                            if (currentTag.equalsIgnoreCase(this.appsTag)) 
                            {
                                LaunchActivity.apps = new ArrayList();
                            } 
                            else 
                            {
                                if (currentTag.equalsIgnoreCase(this.appTag)) 
                                {
                                    currentApp = new AppInfo();
                                } 
                                else 
                                {
                                        if (currentTag.equalsIgnoreCase(this.imageTag)) 
                                        {
                                            currentApp.setImage(null);
                                        } 
                                        else 
                                        {
                                            if (currentTag.equalsIgnoreCase(this.nameTag)) 
                                            {
                                                String text = parser.nextText();
                                                currentApp.setAppName(text);
                                            } 
                                            else 
                                            {
                                                if (currentTag.equalsIgnoreCase(this.urlTag)) {
                                                    String text = parser.nextText();
                                                    currentApp.setAppUrl(text);
                                                }
                                            }
                                        }
                                }

                                // Reached only for tags other than apps, so a failure while
                                // handling an apps tag is not logged here.
                                Log.e("Exception in parsing data", e.getMessage());
                            }
                        }
                        break;
                        
                    case XmlPullParser.END_TAG:
                    {
                        if (parser.getName() != null)
                        {
                            this.currentTag = parser.getName();
                        }

                        // With an app start tag that was never closed, the name does not match
                        // here, and the entry is added only when its own app end tag arrives.
                        if (this.currentTag.equalsIgnoreCase(this.appTag))
                        {
                            // Completed entries are appended in document order.
                            LaunchActivity.apps.add(this.currentApp);
                            this.currentApp = null;
                            Log.i("Parsing:", "" + LaunchActivity.apps.size());
                        }
                        else {
                            if (this.currentTag.equalsIgnoreCase(this.appsTag)) {
                                // Stops the loop at the closing apps tag without reading the rest
                                // of the document.
                                this.finished = true;
                            }
                        }
                        break;
                    }

                    default:
                        break;
                }
                this.eventType = parser.next();
            }

            Log.i("Parsing:", "end parsing");
            Log.i("List size:", "" + LaunchActivity.apps.size());
        } catch (Exception e) {
            Log.i("Parsing:", "exception in parsing");
            Log.e("in XMLDataParse", e.getMessage());
        } finally {
            // Closing the reader also closes the connection's input stream. This runs whether
            // parsing succeeded or not.
            try {
                if (this.reader != null) {
                    this.reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
