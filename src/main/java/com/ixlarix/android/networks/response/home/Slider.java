/*
 * One slider entry parsed by Gson: a title and an image address that SliderAdapter loads.
 */
package com.ixlarix.android.networks.response.home;

import java.io.Serializable;

public class Slider implements Serializable {

    private String title;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
