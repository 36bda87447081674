/*
 * One promotion as returned by getAllPromotions: id, type, title, image URL and description.
 */
package com.garvalio.garvalio.HelperClassLib;

public class AllPromotionViewModel {
    public int promotionId;
    public String type;
    public String title;
    public String imageUrl;
    public String description;
}
