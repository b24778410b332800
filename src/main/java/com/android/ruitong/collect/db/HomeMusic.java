/*
 * Serializable holder for music entries: the outer class carries a list of entries, and the inner
 * Data class holds one entry's string fields. Data is a non-static inner class, so each instance
 * needs an enclosing HomeMusic, as in homeMusic.new Data(...).
 */
package com.android.ruitong.collect.db;

import java.io.Serializable;
import java.util.List;

public class HomeMusic implements Serializable{
	private static final long serialVersionUID = 1L;
	 public List<Data> totalData ;  
	    
	    
	      public class Data implements Serializable{
			private static final long serialVersionUID = 1L;
			public String count;
	        public String description;
	        public String id;
	        public String img;
	        public String name;
	        public String posimg;
	        public String uid;
	        public String vid;
	        public String audio;

	         /**
	          * Stores all nine values as given, with no null checks, in the same order as the
	          * fields.
	          */
	         public Data(String count, String description, String id, String img,
	                      String name, String posimg,String uid,String vid,String audio) {
	            super();
	            this.count = count;
	            this.description = description;
	            this.id = id;
	            this.img = img;
	            this.name = name;
	            this.posimg = posimg;
	            this.uid = uid;
	            this.vid = vid;
	            this.audio = audio;
	          
	        }
	    }

}
