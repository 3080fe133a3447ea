/*
 * Stores string settings in the MIDP record store, in one store named by the key whose record 1
 * holds the value's bytes. Get returns null when the store is missing or unreadable, and Set
 * creates the store on first use.
 */
package com.dortavex.template;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

// one record store a key, so that values stay on the phone
public class Configuration {

	public static String Get(String key) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, false);
			byte[] data = store.getRecord(1);
			// A record with no data reads back as an empty string, while a missing store gives
			// null from the catch.
			String value = data == null ? "" : new String(data);
			store.closeRecordStore();
			return value;
		} catch (RecordStoreException e) {
			return null;
		}
	}

	public static void Set(String key, String value) {
		try {
			RecordStore store = RecordStore.openRecordStore(key, true);
			byte[] data = value.getBytes();
			// The first write adds record 1 and later writes overwrite it, so Set keeps one record
			// per key.
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			e.printStackTrace();
		}
	}
}
