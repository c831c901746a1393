/*
 * Gson fills this class from one product record in a JSON result list: title, price, stock,
 * images, colours, sizes, GST and several integer flags. Most values are flat fields, but
 * product_size, colour and side_image are nested JSON arrays that Gson turns into lists. Each size
 * entry is parsed into a ProductSizeItem. Numbered families of strings (multi_img, colour and
 * quantity) sit beside those lists, and nothing here ties one to the other. Because the class is
 * Serializable, every nested element type must also be serializable for a record to be written.
 */
package fst.sareee.MVP.model.ProductDetailsResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no declared serialVersionUID, Java derives one from the class's members. Adding, removing
 * or retyping a field therefore makes previously serialized copies fail to deserialize.
 */
public class ResultItem implements Serializable{

	@SerializedName("product_weight")
	private String productWeight;

	@SerializedName("product_image")
	private String productImage;

	@SerializedName("product_category")
	private String productCategory;

	@SerializedName("multi_img_one")
	private String multiImgOne;

	@SerializedName("product_id")
	private int productId;

	@SerializedName("multi_img_three")
	private String multiImgThree;

	@SerializedName("multi_img_two")
	private String multiImgTwo;

	@SerializedName("colour_three")
	private String colourThree;

	@SerializedName("colour_two")
	private String colourTwo;

	@SerializedName("colour_one")
	private String colourOne;

	@SerializedName("gst")
	private String gst;

	@SerializedName("multi_img_six")
	private String multiImgSix;

	/**
	 * codblock, reviewstatus, wishist, shipping_with_box and one_time_product are raw int flags.
	 * The code gives their values no meaning, and each defaults to 0 when its key is absent.
	 */
	@SerializedName("codblock")
	private int codblock;

	/**
	 * For this nested array Gson builds a List of ProductSizeItem. A missing or null key leaves
	 * the field null rather than an empty list, so callers must null-check before iterating.
	 */
	@SerializedName("product_size")
	private List<ProductSizeItem> productSize;

	@SerializedName("product_title")
	private String productTitle;

	@SerializedName("colour_six")
	private String colourSix;

	@SerializedName("quantity_four")
	private String quantityFour;

	@SerializedName("multi_img_five")
	private String multiImgFive;

	@SerializedName("colour_five")
	private String colourFive;

	@SerializedName("colour_four")
	private String colourFour;

	@SerializedName("quantity_three")
	private String quantityThree;

	/**
	 * This is a plain array of strings. As with the other lists, the getter returns the stored
	 * list itself, so a caller that edits it changes this record.
	 */
	@SerializedName("side_image")
	private List<String> sideImage;

	@SerializedName("multi_img_four")
	private String multiImgFour;

	/**
	 * Price is an int, unlike the string amounts in the other result records. A decimal JSON value
	 * such as 499.5 makes Gson throw rather than round, and a missing key gives 0.
	 */
	@SerializedName("price")
	private int price;

	@SerializedName("quantity_six")
	private String quantitySix;

	@SerializedName("quantity_one")
	private String quantityOne;

	@SerializedName("video_url")
	private String videoUrl;

	@SerializedName("wid")
	private int wid;

	/**
	 * The quantity family runs from one to seven, while the colour and multi_img families stop at
	 * six, so code that indexes across them cannot assume equal lengths.
	 */
	@SerializedName("quantity_seven")
	private String quantitySeven;

	@SerializedName("product_design_no")
	private String productDesignNo;

	@SerializedName("product_colour")
	private String productColour;

	@SerializedName("reviewstatus")
	private int reviewstatus;

	/**
	 * images is a single string that sits alongside the side_image list and the multi_img fields,
	 * and nothing here splits it or relates it to them.
	 */
	@SerializedName("images")
	private String images;

	@SerializedName("quantity_two")
	private String quantityTwo;

	@SerializedName("quantity")
	private int quantity;

	/**
	 * This nested array of ColourItem objects is parsed the same way as product_size and is
	 * likewise null when the key is absent.
	 */
	@SerializedName("colour")
	private List<ColourItem> colour;

	@SerializedName("product_details")
	private String productDetails;

	@SerializedName("quantity_five")
	private String quantityFive;

	/**
	 * The key is spelled wishist and must stay so to match the JSON, since only the annotation
	 * string matters to Gson.
	 */
	@SerializedName("wishist")
	private int wishist;

	/**
	 * The notification status and id are strings, not ints like the other flags, so a numeric JSON
	 * value arrives as its text; for example, 1 becomes "1".
	 */
	@SerializedName("notify_status")
	private String notify_status;

	@SerializedName("notify_id")
	private String notify_id;

	@SerializedName("shipping_with_box")
	private int shipping_with_box;

	@SerializedName("one_time_product")
	private int one_time_product;

	/**
	 * These four accessor pairs keep the snake_case field names, unlike the camelCase accessors of
	 * the other fields. Renaming them changes the method names callers use but not the parsing.
	 */
	public int getOne_time_product() {
		return one_time_product;
	}

	public void setOne_time_product(int one_time_product) {
		this.one_time_product = one_time_product;
	}

	public int getShipping_with_box() {
		return shipping_with_box;
	}

	public void setShipping_with_box(int shipping_with_box) {
		this.shipping_with_box = shipping_with_box;
	}

	public String getNotify_status() {
		return notify_status;
	}

	public void setNotify_status(String notify_status) {
		this.notify_status = notify_status;
	}

	public String getNotify_id() {
		return notify_id;
	}

	public void setNotify_id(String notify_id) {
		this.notify_id = notify_id;
	}

	public void setMultiImgOne(String multiImgOne){
		this.multiImgOne = multiImgOne;
	}

	public String getMultiImgOne(){
		return multiImgOne;
	}

	public void setSideImage(List<String> sideImage){
		this.sideImage = sideImage;
	}

	public List<String> getSideImage(){
		return sideImage;
	}

	public void setQuantitySix(String quantitySix){
		this.quantitySix = quantitySix;
	}

	public String getQuantitySix(){
		return quantitySix;
	}

	public void setMultiImgSix(String multiImgSix){
		this.multiImgSix = multiImgSix;
	}

	public String getMultiImgSix(){
		return multiImgSix;
	}

	public void setProductImage(String productImage){
		this.productImage = productImage;
	}

	public String getProductImage(){
		return productImage;
	}

	public void setProductWeight(String productWeight){
		this.productWeight = productWeight;
	}

	public String getProductWeight(){
		return productWeight;
	}

	public void setQuantityFour(String quantityFour){
		this.quantityFour = quantityFour;
	}

	public String getQuantityFour(){
		return quantityFour;
	}

	public void setGst(String gst){
		this.gst = gst;
	}

	public String getGst(){
		return gst;
	}

	public void setMultiImgFive(String multiImgFive){
		this.multiImgFive = multiImgFive;
	}

	public String getMultiImgFive(){
		return multiImgFive;
	}

	public void setColourOne(String colourOne){
		this.colourOne = colourOne;
	}

	public String getColourOne(){
		return colourOne;
	}

	public void setColourThree(String colourThree){
		this.colourThree = colourThree;
	}

	public String getColourThree(){
		return colourThree;
	}

	public void setColourFour(String colourFour){
		this.colourFour = colourFour;
	}

	public String getColourFour(){
		return colourFour;
	}

	public void setMultiImgFour(String multiImgFour){
		this.multiImgFour = multiImgFour;
	}

	public String getMultiImgFour(){
		return multiImgFour;
	}

	public void setColourSix(String colourSix){
		this.colourSix = colourSix;
	}

	public String getColourSix(){
		return colourSix;
	}

	public void setVideoUrl(String videoUrl){
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl(){
		return videoUrl;
	}

	public void setWid(int wid){
		this.wid = wid;
	}

	public int getWid(){
		return wid;
	}

	public void setQuantityThree(String quantityThree){
		this.quantityThree = quantityThree;
	}

	public String getQuantityThree(){
		return quantityThree;
	}

	public void setPrice(int price){
		this.price = price;
	}

	public int getPrice(){
		return price;
	}

	public void setProductId(int productId){
		this.productId = productId;
	}

	public int getProductId(){
		return productId;
	}

	public void setQuantityOne(String quantityOne){
		this.quantityOne = quantityOne;
	}

	public String getQuantityOne(){
		return quantityOne;
	}

	public void setProductDesignNo(String productDesignNo){
		this.productDesignNo = productDesignNo;
	}

	public String getProductDesignNo(){
		return productDesignNo;
	}

	public void setProductColour(String productColour){
		this.productColour = productColour;
	}

	public String getProductColour(){
		return productColour;
	}

	public void setReviewstatus(int reviewstatus){
		this.reviewstatus = reviewstatus;
	}

	public int getReviewstatus(){
		return reviewstatus;
	}

	public void setImages(String images){
		this.images = images;
	}

	public String getImages(){
		return images;
	}

	public void setQuantity(int quantity){
		this.quantity = quantity;
	}

	public int getQuantity(){
		return quantity;
	}

	public void setColourTwo(String colourTwo){
		this.colourTwo = colourTwo;
	}

	public String getColourTwo(){
		return colourTwo;
	}

	public void setQuantitySeven(String quantitySeven){
		this.quantitySeven = quantitySeven;
	}

	public String getQuantitySeven(){
		return quantitySeven;
	}

	/**
	 * The setter stores the given list reference as it is. Passing null is accepted, and later
	 * reads then return null.
	 */
	public void setProductSize(List<ProductSizeItem> productSize){
		this.productSize = productSize;
	}

	public List<ProductSizeItem> getProductSize(){
		return productSize;
	}

	public void setProductTitle(String productTitle){
		this.productTitle = productTitle;
	}

	public String getProductTitle(){
		return productTitle;
	}

	public void setMultiImgTwo(String multiImgTwo){
		this.multiImgTwo = multiImgTwo;
	}

	public String getMultiImgTwo(){
		return multiImgTwo;
	}

	public void setCodblock(int codblock){
		this.codblock = codblock;
	}

	public int getCodblock(){
		return codblock;
	}

	public void setQuantityTwo(String quantityTwo){
		this.quantityTwo = quantityTwo;
	}

	public String getQuantityTwo(){
		return quantityTwo;
	}

	public void setColour(List<ColourItem> colour){
		this.colour = colour;
	}

	public List<ColourItem> getColour(){
		return colour;
	}

	public void setColourFive(String colourFive){
		this.colourFive = colourFive;
	}

	public String getColourFive(){
		return colourFive;
	}

	public void setQuantityFive(String quantityFive){
		this.quantityFive = quantityFive;
	}

	public String getQuantityFive(){
		return quantityFive;
	}

	public void setWishist(int wishist){
		this.wishist = wishist;
	}

	public int getWishist(){
		return wishist;
	}

	public void setProductDetails(String productDetails){
		this.productDetails = productDetails;
	}

	public String getProductDetails(){
		return productDetails;
	}

	public void setMultiImgThree(String multiImgThree){
		this.multiImgThree = multiImgThree;
	}

	public String getMultiImgThree(){
		return multiImgThree;
	}

	public void setProductCategory(String productCategory){
		this.productCategory = productCategory;
	}

	public String getProductCategory(){
		return productCategory;
	}
}
