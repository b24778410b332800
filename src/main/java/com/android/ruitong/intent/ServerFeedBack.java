/*
 * Parses a JSON response text into a status code, message, type and operation strings, and a data
 * array that the bean helper reads. Keys that are missing or null leave their field defaults. Any
 * exception during parsing is caught and printed, so a bad or null input leaves status at 0.
 */
package com.android.ruitong.intent;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class ServerFeedBack {

    private int status = 0;
    private String msg = "";
    private String datatype = "";
    private String operation = "";
    private JsonArray data;
    /**
     * On null input, json.toString() fails before this assignment, so the field keeps its initial
     * value.
     */
    public String NetWorkData="2222";
    private String dataicon;
    
    public ServerFeedBack(){
    	
    }

	public ServerFeedBack(String json){
		try{
			Log.e("NetWorkData",json.toString());
			NetWorkData = json.toString();
			JsonParser parser = new JsonParser();
			JsonObject obj = parser.parse(json).getAsJsonObject();
			if(obj.has("status")){
				if(!obj.get("status").isJsonNull()){
					status = obj.get("status").getAsInt();
				}
			}
			
			if(obj.has("datatype")){
				if(!obj.get("datatype").isJsonNull()){
					datatype = obj.get("datatype").getAsString();
				}
			}
			
			if(obj.has("operation")){
				if(!obj.get("operation").isJsonNull()){
					operation = obj.get("operation").getAsString();
				}
			}
			
			if(obj.has("msg")){
				if(!obj.get("msg").isJsonNull()){
					msg = obj.get("msg").getAsString();
				}
			}
			
			if(obj.has("data") && !obj.get("data").isJsonNull()){
				
				// An array is used as is and an object is wrapped. Any other value, such as a
				// string or number, leaves data null.
				if(obj.get("data").isJsonArray()){
					data = obj.get("data").getAsJsonArray();
				}
				else if(obj.get("data").isJsonObject()){
					// a single object is wrapped into a one-element array
					String arrayJson = "["+obj.get("data").getAsJsonObject().toString()+"]";
					parser = new JsonParser();
					data = parser.parse(arrayJson).getAsJsonArray();
					
				}
				// With Gson, getAsString works only for a primitive or a one-element array holding
				// one, so dataicon stays null for objects and longer arrays. The failure is
				// swallowed here so that data, already set above, is kept.
				try{
					
					dataicon=obj.get("data").getAsString();
				}catch(Exception ex){
					
				}
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	 }

	
	public String getDatatype() {
		return datatype;
	}

	public String getOperation() {
		return operation;
	}

	
	public String getdataicon() {
		return dataicon;
	}

	public int getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}

	/**
	 * Null when the response had no data key, a null value or a primitive value.
	 */
	public JsonArray getData() {
		return data;
	}
	
}
