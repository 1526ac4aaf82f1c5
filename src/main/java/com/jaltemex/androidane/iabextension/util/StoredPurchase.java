package com.jaltemex.androidane.iabextension.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoredPurchase {
	
	/*
	 * Stores purchases keyed by their order id.
	 */
	static Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase> ();
		
	
	/**
	 * Returns true only when an entry exists under this exact order id.
	 */
	public static boolean hasPurchase(String orderId){
		return mPurchaseMap.containsKey(orderId);
	}
	
	/**
	 * Returns null when no purchase is stored under the order id.
	 */
	public static Purchase getPurchase(String orderId){
		return mPurchaseMap.get(orderId);
	}
	
	/**
	 * Returns true only if an entry was present and removed.
	 */
	public static boolean removePurchase(String orderId){
		Purchase p = mPurchaseMap.remove(orderId);
		if(p == null){
			return false;
		}else{
			return true;
		}
	}
	
	/**
	 * A purchase with an order id already stored replaces the earlier one.
	 */
	public static void addPurchase(Purchase purchase){
		mPurchaseMap.put(purchase.getOrderId(), purchase);
	}
	
	/**
	 * Returns a new list, so callers can modify it without touching the map.
	 */
	public static List<Purchase> getAllPurchases(){
		return new ArrayList<Purchase>(mPurchaseMap.values());
	}
	
	
	
	StoredPurchase(){};

}
