/*
 * Plain holder of one native ad for display. InterNativeAd decodes imagePath as a local file and
 * shows title and content.
 */
package zygame.ipk.ad;

/**
 * A native ad ready to show: the path of its downloaded image, its title and its text.
 */
public class ADNativeData {
    public String imagePath;
    public String title;
    public String content;
}
