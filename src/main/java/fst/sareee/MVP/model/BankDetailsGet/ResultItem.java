/*
 * Holds one bank account record as Gson reads it, with seven text fields, each exposed through its
 * own getter.
 */
package fst.sareee.MVP.model.BankDetailsGet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The keys are the ones the app sends to updatebankdetails.
 */
public class ResultItem implements Serializable {

	/**
	 * Held as a String rather than a number, so leading zeros the reply sends in quotes are kept.
	 */
	@SerializedName("account_no")
	private String accountNo;

	@SerializedName("account_name")
	private String accountName;

	@SerializedName("ifsc_code")
	private String ifscCode;

	/**
	 * The first three fields use camelCase, but this one and the three after it keep the
	 * snake_case key as the Java name, so their getters read getBank_name, getBranch_name and so
	 * on.
	 */
	@SerializedName("bank_name")
	private String bank_name;

	@SerializedName("branch_name")
	private String branch_name;

	@SerializedName("bank_city")
	private String bank_city;

	@SerializedName("account_email")
	private String account_email;

	public String getAccountNo(){
		return accountNo;
	}

	public String getAccountName(){
		return accountName;
	}

	public String getIfscCode(){
		return ifscCode;
	}

	public String getBank_name(){
		return bank_name;
	}

	public String getBranch_name(){
		return branch_name;
	}

	public String getBank_city(){
		return bank_city;
	}

	public String getAccount_email(){
		return account_email;
	}
}
