package com.vallafen.lawyer.view.lawyer_shop;

/**
 * One page of the photo strip: the picture's URL.
 */
public class ViewBean {
    private final String imageUrl;

    public ViewBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
