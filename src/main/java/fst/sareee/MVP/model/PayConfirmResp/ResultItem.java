/*
 * Gson fills this class from one record of a JSON result list: an order's delivery address,
 * contact, vendor, courier, invoice and payment details, plus several integer status flags. Gson
 * creates it through the implicit no-argument constructor and sets the fields by reflection from
 * the annotated keys. The setters matter only to code that builds or edits a record by hand. A key
 * absent from the JSON leaves a string null and an int 0, and that 0 cannot be told apart from a
 * real 0.
 */
package fst.sareee.MVP.model.PayConfirmResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It shares its simple name with the other ResultItem classes in sibling model packages, so an
 * import must name this package to get these fields.
 */
public class ResultItem implements Serializable{

	@SerializedName("city")
	private String city;

	/**
	 * Because this is an int, Gson parses a numeric string in the JSON, throws on a non-numeric
	 * one, and does not keep leading zeros.
	 */
	@SerializedName("pin_code")
	private int pinCode;

	@SerializedName("bill_no")
	private String billNo;

	/**
	 * The status-like fields here (delete, order, payment, active, confirm and status) are raw
	 * integers. The code gives their values no meaning, so compare them only against the codes the
	 * JSON supplies.
	 */
	@SerializedName("del_status")
	private int delStatus;

	@SerializedName("order_status")
	private int orderStatus;

	@SerializedName("id")
	private int id;

	@SerializedName("state")
	private String state;

	@SerializedName("email")
	private String email;

	/**
	 * The payment method arrives as an int, while the separate cod key below is kept as a String,
	 * so the two cannot be compared directly.
	 */
	@SerializedName("payment_method")
	private int paymentMethod;

	@SerializedName("address")
	private String address;

	@SerializedName("awbno")
	private String awbno;

	@SerializedName("courier_cmp")
	private String courierCmp;

	@SerializedName("invoice_prefix")
	private String invoicePrefix;

	@SerializedName("vendor_mobile")
	private String vendorMobile;

	/**
	 * The invoice number and prefix are separate strings and nothing here joins them, so a caller
	 * that wants a full invoice label concatenates them itself.
	 */
	@SerializedName("invoice_no")
	private String invoiceNo;

	@SerializedName("payment_status")
	private int paymentStatus;

	@SerializedName("vendor_name")
	private String vendorName;

	@SerializedName("product_size")
	private String productSize;

	/**
	 * The key spelling must match the JSON exactly, but the Java field name can change freely
	 * because Gson reads only the annotation.
	 */
	@SerializedName("sulpician_payment")
	private String sulpicianPayment;

	@SerializedName("vendor_location")
	private String vendorLocation;

	@SerializedName("update_date")
	private String updateDate;

	@SerializedName("active_status")
	private int activeStatus;

	@SerializedName("conform_order")
	private int conformOrder;

	@SerializedName("user_id")
	private int userId;

	@SerializedName("phone")
	private String phone;

	/**
	 * This is kept as text, so a numeric JSON value is stored as its literal string, for example
	 * 1499.00 becomes "1499.00". Any arithmetic needs the caller to parse it first.
	 */
	@SerializedName("total_amount")
	private String totalAmount;

	@SerializedName("name")
	private String name;

	@SerializedName("cod")
	private String cod;

	@SerializedName("comment")
	private String comment;

	/**
	 * Both dates are plain strings in whatever format the JSON uses, and nothing here parses or
	 * validates them.
	 */
	@SerializedName("created_date")
	private String createdDate;

	@SerializedName("status")
	private int status;

	public void setCity(String city){
		this.city = city;
	}

	public String getCity(){
		return city;
	}

	public void setPinCode(int pinCode){
		this.pinCode = pinCode;
	}

	public int getPinCode(){
		return pinCode;
	}

	public void setBillNo(String billNo){
		this.billNo = billNo;
	}

	public String getBillNo(){
		return billNo;
	}

	public void setDelStatus(int delStatus){
		this.delStatus = delStatus;
	}

	public int getDelStatus(){
		return delStatus;
	}

	public void setOrderStatus(int orderStatus){
		this.orderStatus = orderStatus;
	}

	public int getOrderStatus(){
		return orderStatus;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setState(String state){
		this.state = state;
	}

	public String getState(){
		return state;
	}

	public void setEmail(String email){
		this.email = email;
	}

	public String getEmail(){
		return email;
	}

	public void setPaymentMethod(int paymentMethod){
		this.paymentMethod = paymentMethod;
	}

	public int getPaymentMethod(){
		return paymentMethod;
	}

	public void setAddress(String address){
		this.address = address;
	}

	public String getAddress(){
		return address;
	}

	public void setAwbno(String awbno){
		this.awbno = awbno;
	}

	public String getAwbno(){
		return awbno;
	}

	public void setCourierCmp(String courierCmp){
		this.courierCmp = courierCmp;
	}

	public String getCourierCmp(){
		return courierCmp;
	}

	public void setInvoicePrefix(String invoicePrefix){
		this.invoicePrefix = invoicePrefix;
	}

	public String getInvoicePrefix(){
		return invoicePrefix;
	}

	public void setVendorMobile(String vendorMobile){
		this.vendorMobile = vendorMobile;
	}

	public String getVendorMobile(){
		return vendorMobile;
	}

	public void setInvoiceNo(String invoiceNo){
		this.invoiceNo = invoiceNo;
	}

	public String getInvoiceNo(){
		return invoiceNo;
	}

	public void setPaymentStatus(int paymentStatus){
		this.paymentStatus = paymentStatus;
	}

	public int getPaymentStatus(){
		return paymentStatus;
	}

	public void setVendorName(String vendorName){
		this.vendorName = vendorName;
	}

	public String getVendorName(){
		return vendorName;
	}

	public void setProductSize(String productSize){
		this.productSize = productSize;
	}

	public String getProductSize(){
		return productSize;
	}

	public void setSulpicianPayment(String sulpicianPayment){
		this.sulpicianPayment = sulpicianPayment;
	}

	public String getSulpicianPayment(){
		return sulpicianPayment;
	}

	public void setVendorLocation(String vendorLocation){
		this.vendorLocation = vendorLocation;
	}

	public String getVendorLocation(){
		return vendorLocation;
	}

	public void setUpdateDate(String updateDate){
		this.updateDate = updateDate;
	}

	public String getUpdateDate(){
		return updateDate;
	}

	public void setActiveStatus(int activeStatus){
		this.activeStatus = activeStatus;
	}

	public int getActiveStatus(){
		return activeStatus;
	}

	public void setConformOrder(int conformOrder){
		this.conformOrder = conformOrder;
	}

	public int getConformOrder(){
		return conformOrder;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setPhone(String phone){
		this.phone = phone;
	}

	public String getPhone(){
		return phone;
	}

	public void setTotalAmount(String totalAmount){
		this.totalAmount = totalAmount;
	}

	public String getTotalAmount(){
		return totalAmount;
	}

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	public void setCod(String cod){
		this.cod = cod;
	}

	public String getCod(){
		return cod;
	}

	public void setComment(String comment){
		this.comment = comment;
	}

	public String getComment(){
		return comment;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setStatus(int status){
		this.status = status;
	}

	public int getStatus(){
		return status;
	}
}
