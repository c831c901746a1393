/*
 * Gson fills this class from one record of a JSON result whose keys are upper-case names such as
 * ORDER_ID and TXN_AMOUNT, holding the parameters of a payment transaction. Each annotation pins
 * the exact key, so the awkward Java field and accessor names can be renamed without changing what
 * is parsed. A missing string stays null and a missing int stays 0.
 */
package fst.sareee.MVP.model.PayNowResp;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultItem implements Serializable{

	/**
	 * The customer and transaction ids are ints, so Gson parses a numeric JSON string into them
	 * and throws on text that is not a whole number in int range.
	 */
	@SerializedName("CUST_ID")
	private int cUSTID;

	@SerializedName("CHANNEL_ID")
	private String cHANNELID;

	@SerializedName("MSISDN")
	private String mSISDN;

	@SerializedName("TXN_ID")
	private int tXNID;

	@SerializedName("CALLBACK_URL")
	private String cALLBACKURL;

	@SerializedName("MID")
	private String mID;

	@SerializedName("INDUSTRY_TYPE_ID")
	private String iNDUSTRYTYPEID;

	@SerializedName("EMAIL")
	private String eMAIL;

	/**
	 * Unlike the two id fields above, the order id is a String, so values with letters or leading
	 * zeros survive unchanged.
	 */
	@SerializedName("ORDER_ID")
	private String oRDERID;

	/**
	 * The amount stays text, as in the other result records, so callers parse it before doing
	 * arithmetic.
	 */
	@SerializedName("TXN_AMOUNT")
	private String tXNAMOUNT;

	@SerializedName("VERIFIED_BY")
	private String vERIFIEDBY;

	@SerializedName("WEBSITE")
	private String wEBSITE;

	@SerializedName("IS_USER_VERIFIED")
	private String iSUSERVERIFIED;

	public void setCUSTID(int cUSTID){
		this.cUSTID = cUSTID;
	}

	public int getCUSTID(){
		return cUSTID;
	}

	public void setCHANNELID(String cHANNELID){
		this.cHANNELID = cHANNELID;
	}

	public String getCHANNELID(){
		return cHANNELID;
	}

	public void setMSISDN(String mSISDN){
		this.mSISDN = mSISDN;
	}

	public String getMSISDN(){
		return mSISDN;
	}

	public void setTXNID(int tXNID){
		this.tXNID = tXNID;
	}

	public int getTXNID(){
		return tXNID;
	}

	public void setCALLBACKURL(String cALLBACKURL){
		this.cALLBACKURL = cALLBACKURL;
	}

	public String getCALLBACKURL(){
		return cALLBACKURL;
	}

	public void setMID(String mID){
		this.mID = mID;
	}

	public String getMID(){
		return mID;
	}

	public void setINDUSTRYTYPEID(String iNDUSTRYTYPEID){
		this.iNDUSTRYTYPEID = iNDUSTRYTYPEID;
	}

	public String getINDUSTRYTYPEID(){
		return iNDUSTRYTYPEID;
	}

	public void setEMAIL(String eMAIL){
		this.eMAIL = eMAIL;
	}

	public String getEMAIL(){
		return eMAIL;
	}

	public void setORDERID(String oRDERID){
		this.oRDERID = oRDERID;
	}

	public String getORDERID(){
		return oRDERID;
	}

	public void setTXNAMOUNT(String tXNAMOUNT){
		this.tXNAMOUNT = tXNAMOUNT;
	}

	public String getTXNAMOUNT(){
		return tXNAMOUNT;
	}

	public void setVERIFIEDBY(String vERIFIEDBY){
		this.vERIFIEDBY = vERIFIEDBY;
	}

	public String getVERIFIEDBY(){
		return vERIFIEDBY;
	}

	public void setWEBSITE(String wEBSITE){
		this.wEBSITE = wEBSITE;
	}

	public String getWEBSITE(){
		return wEBSITE;
	}

	public void setISUSERVERIFIED(String iSUSERVERIFIED){
		this.iSUSERVERIFIED = iSUSERVERIFIED;
	}

	public String getISUSERVERIFIED(){
		return iSUSERVERIFIED;
	}
}
