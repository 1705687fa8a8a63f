/*
 * Public-field configuration root: a version, site entries, search and suggest definitions, flag
 * and ad lists, and a search URL; the three lists start empty rather than null.
 */
package com.callevex.tvseries.model;

import java.util.ArrayList;
import java.util.List;

public class MainSiteEntity {
	public int  version;
	public List<SourceConfig> sites = new ArrayList<SourceConfig>();
	public SourceDefine zmSearch;
	public SourceConfig suggest;
	public List<String> officialFlags = new ArrayList<String>();
	public List<String> ads = new ArrayList<String>();
	public String searchUrl;
}
