package com.jaltemex.androidane.iabextension.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoredPurchase {
	
	/*
	 * Stores purchases keyed by their SKU.
	 */
	static Map<String, Purchase> mPurchaseMap = new HashMap<String, Purchase> ();
		
	
	/**
	 * Returns true only when an entry exists under this exact SKU.
	 */
	public static boolean hasPurchase(String sku){
		return mPurchaseMap.containsKey(sku);
	}
	
	/**
	 * Returns null when no purchase is stored under the SKU.
	 */
	public static Purchase getPurchase(String sku){
		return mPurchaseMap.get(sku);
	}
	
	/**
	 * Returns true only if an entry was present and removed.
	 */
	public static boolean removePurchase(String sku){
		return mPurchaseMap.remove(sku) != null;
	}
	
	/**
	 * A purchase of a SKU already stored replaces the earlier one.
	 */
	public static void addPurchase(Purchase purchase){
		mPurchaseMap.put(purchase.getSku(), purchase);
	}
	
	/**
	 * Returns a new list, so callers can modify it without touching the map.
	 */
	public static List<Purchase> getAllPurchases(){
		return new ArrayList<Purchase>(mPurchaseMap.values());
	}
	
	
	
	StoredPurchase(){};

}
