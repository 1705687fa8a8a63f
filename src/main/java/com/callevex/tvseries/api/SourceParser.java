/*
 * Turns one configured source definition into HTTP requests and parses the responses into
 * exact-title search matches, browsable media lists, name lists or a play address. Each request
 * method builds a URL from a template, decodes optional headers and parameters stored as JSON
 * strings, and sends GET, form POST or JSON POST with an anonymous callback. That callback picks a
 * parser by the source's parse mode, "jsoup" or "json", and forwards the result to the caller's
 * callback. Jsoup rules are "&&"-joined segments: a CSS selector, optionally followed by ",index",
 * or an "attr:name" or "text" read. JSON rules are key names or "&&" key paths. Play addresses
 * come from cutting the page after a marker, from a jsoup rule or from JsEngine, with a fallback
 * to the entity's own URL marked "LOCAL".
 */
package com.callevex.tvseries.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lib.net.HttpRequests;
import com.lib.net.ResultCallback;
import com.lib.util.LogUtils;
import com.callevex.tvseries.IApplication;
import com.callevex.tvseries.model.MediaItemEntity;
import com.callevex.tvseries.model.MediaPlayEntity;
import com.callevex.tvseries.model.SourceDefine;
import com.callevex.tvseries.model.SourceDefine.FindFieldEntity;
import com.callevex.tvseries.model.SourceSearchEntity;
import com.callevex.tvseries.model.SourceSearchUnion;
import com.callevex.tvseries.model.SucessComm;
import com.callevex.tvseries.util.JsEngine;
import com.callevex.tvseries.util.PinyinUtils;
import com.callevex.tvseries.util.RegexUtils;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Requests go through HttpRequests' static helpers, each given an anonymous ResultCallback that
 * hands the body back to this instance's parsers.
 */
public class SourceParser extends HttpRequests {
	/**
	 * Search settings, extraction rules, parse mode, base URL and display name of one source; the
	 * search and parse methods dereference it, so they need the one-argument constructor.
	 */
	private SourceDefine sourceDefine;
	
	public SourceParser() {
	}
	
	public SourceParser(SourceDefine sd) {
		this.sourceDefine = sd;
	}

	// jsoup方式，获取搜索名称及地址
	public SourceSearchUnion parseJsoupSearch(FindFieldEntity key, String body) {
		// Matching is whole-string and case-sensitive against names from extractText, which strips
		// all whitespace, so a listed title "The Show" only matches the key "TheShow".
		String keyname = key.getKey();
		List<SourceSearchEntity> matchList = new ArrayList<>();
		SourceSearchEntity matchEntity = null;
		
		try {
			Document doc = Jsoup.parse(body);
			// The item rule selects one element per result row, e.g. "div.list&&li" gives every li
			// under div.list.
			Elements elements = selectElements(doc, this.sourceDefine.getSearchFind().getItem());
			// A null selection means the rule could not be applied at all, and the caller then
			// gets null instead of an empty union.
			if(elements == null) {
				LogUtils.error("TTT","源【" + this.sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
				return null;
			}
			for(Element me : elements) {
				String name = extractText(me, this.sourceDefine.getSearchFind().getText());
				String url = extractUrl(me, this.sourceDefine.getSearchFind().getUrl());
				String image = extractImage(me, this.sourceDefine.getSearchFind().getImage());
				SourceSearchEntity entity = new SourceSearchEntity();
				entity.setSource(this.sourceDefine.getSource());
				entity.setText(this.sourceDefine.getName());
				entity.setName(name);
				entity.setUrl(url);
				entity.setImage(image);
				// matchEntity keeps only the first row equal to the key, while matchList gathers
				// every equal row, that first one included.
				if(keyname.equals(name) && matchEntity == null) {
					matchEntity = entity;
				}
				if(name.equals(keyname)) {
					matchList.add(entity);
				}
			} 
		} catch (Exception e) {
		}
		// Exceptions during parsing are swallowed, so a malformed page yields an empty or partial
		// union rather than an error.
		return new SourceSearchUnion(matchEntity, matchList);
	}

	// json方式，获取搜索名称及地址
	public SourceSearchUnion parseJsonSearch(FindFieldEntity key, String body) {
		String keyname = key.getKey();
		List<SourceSearchEntity> matchList = new ArrayList<>();
		SourceSearchEntity matchEntity = null;
		
		try {
			JsonArray txtArray = null;
			String item = this.sourceDefine.getSearchFind().getItem();
			// With item "*" the body itself must be a JSON array; otherwise it must be an object
			// and item is a key path such as "data&&list".
			if(item.equals("*")) {
				txtArray = new JsonParser().parse(body).getAsJsonArray();
			} else {
				txtArray = findJsonArray(new JsonParser().parse(body).getAsJsonObject(), item);
			}
			if(txtArray == null) {
				LogUtils.error("TTT","源【" + this.sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
				return null;
			}
			// Each array element must be an object; any other element throws, which ends the loop
			// through the outer catch.
			for(JsonElement je : txtArray) {
				// Here the text and url rules are plain key names read by jsonString; an empty
				// rule gives "".
				String name = this.sourceDefine.getSearchFind().getText();
				name = jsonString(je.getAsJsonObject(), name);
				String url = this.sourceDefine.getSearchFind().getUrl();
				url = jsonString(je.getAsJsonObject(), url);
				String image = this.sourceDefine.getSearchFind().getImage();
				// jsonImage also prefixes the base URL to relative image paths.
				image = jsonImage(je.getAsJsonObject(), image);
				SourceSearchEntity entity = new SourceSearchEntity();
				entity.setSource(this.sourceDefine.getSource());
				entity.setText(this.sourceDefine.getName());
				entity.setName(name);
				entity.setUrl(url);
				entity.setImage(image);
				if(keyname.equals(name) && matchEntity == null) {
					matchEntity = entity;
				}
				if(name.equals(keyname)) {
					matchList.add(entity);
				}
			} 
		} catch (Exception e) {
		}
		return new SourceSearchUnion(matchEntity, matchList);
	}

	/**
	 * Sends the source's search request and reports the first exact match through onSuccess and
	 * all exact matches through onSuccessList; with no search URL it reports null at once and
	 * sends nothing.
	 */
	public void searchSources(Context context, final FindFieldEntity key, final ResultCallback<SourceSearchEntity> callback) {
		String keyword = key.getKey();
		String url = this.sourceDefine.getSearch().getUrl();
		if(TextUtils.isEmpty(url)) {
			callback.onSuccess(null);
			return;
		}
		// The converted, upper-cased pinyin replaces the key both in the URL and in the POST
		// keyword parameter.
		if(this.sourceDefine.getSearch().isPinyinSearch()) {
			keyword = PinyinUtils.getPinyin(keyword).toUpperCase();
		}
		// Both placeholders take the URL-encoded keyword, e.g. "/s?wd={key}" with key "a b"
		// becomes "/s?wd=a+b", since URLEncoder encodes a space as "+".
		url = url.replace("{*}", URLEncoder.encode(keyword)).replace("{key}", URLEncoder.encode(keyword));
		ResultCallback cb = new ResultCallback(context, SucessComm.class) {
			@Override
			public void onResponse(final String response, int id) {
				SourceSearchUnion sourceSearch = null;
				// Any other parse mode leaves sourceSearch null, and then neither callback method
				// is called.
				if("jsoup".equals(sourceDefine.getParse())) {
					sourceSearch = parseJsoupSearch(key, response);
				} else if("json".equals(sourceDefine.getParse())) {
					sourceSearch = parseJsonSearch(key, response);
				}
				if(sourceSearch != null) {
					// 返回的只有第一个匹配
					callback.onSuccess(sourceSearch.getMatchEntity());
					// 返回所有匹配的结果
					callback.onSuccessList(sourceSearch.getMatchList(), false);
				}
			}
		};
		
		// Headers are stored as a JSON object string such as {"Referer":"..."}; without one an
		// empty map is sent.
		Map<String, String> headers = new HashMap<>();
		if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithHeaders())) {
			headers = new Gson().fromJson(this.sourceDefine.getSearch().getWithHeaders(), new TypeToken<Map<String, String>>(){}.getType());
		}
		// Method names compare exactly; a value other than GET, POST or POST_JSON sends no
		// request.
		if("GET".equals(this.sourceDefine.getSearch().getMethod())) {
			HttpRequests.getWithHeaders(url, headers, null, cb);
		} else if("POST".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithParmas())) {
				params = new Gson().fromJson(this.sourceDefine.getSearch().getWithParmas(), new TypeToken<Map<String, String>>(){}.getType());
			}
			// The keyword is put after the configured parameters, so it replaces a configured
			// entry of the same name.
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			HttpRequests.postWithHeaders(url, headers, params, cb);
		} else if("POST_JSON".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithParmas())) {
				params = new Gson().fromJson(this.sourceDefine.getSearch().getWithParmas(), new TypeToken<Map<String, String>>(){}.getType());
			}
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			// The same key/value map is sent as a JSON object body instead of form fields.
			HttpRequests.postJsonWithParams(url, headers, new Gson().toJson(params), cb);
		}
	}

	// json格式，获取电影列表
	public List<MediaItemEntity> parseJsonMediaItems(String body) {
		// Uses the same item, text, url and image rules as parseJsonSearch but keeps every row,
		// unfiltered, as a media item.
		List<MediaItemEntity> arrayList = new ArrayList<MediaItemEntity>();
		try {
			JsonArray txtArray = null;
			String item = this.sourceDefine.getSearchFind().getItem();
			if(item.equals("*")) {
				txtArray = new JsonParser().parse(body).getAsJsonArray();
			} else {
				txtArray = findJsonArray(new JsonParser().parse(body).getAsJsonObject(), item);
			}
			// null signals that the item path found no array; later parse failures return the rows
			// gathered so far.
			if(txtArray == null) {
				LogUtils.error("TTT","源【" + this.sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
				return null;
			}
			for(JsonElement je : txtArray) {
				String name = this.sourceDefine.getSearchFind().getText();
				name = jsonString(je.getAsJsonObject(), name);
				String url = this.sourceDefine.getSearchFind().getUrl();
				url = jsonString(je.getAsJsonObject(), url);
				String image = this.sourceDefine.getSearchFind().getImage();
				image = jsonImage(je.getAsJsonObject(), image);
				MediaItemEntity item2 = new MediaItemEntity();
				item2.setName(name);
				item2.setImage(image);
				item2.setUrl(url);
				item2.setSource(this.sourceDefine.getSource());
				arrayList.add(item2);
			}
		} catch (Exception e) {
		}
		return arrayList;
	}

	// jsoup格式，获取电影列表
	public List<MediaItemEntity> parseJsoupMediaItems(String body) {
		// Rows come back in page order, built with the same jsoup rules as parseJsoupSearch.
		List<MediaItemEntity> arrayList = new ArrayList<MediaItemEntity>();
		try {
			Document doc = Jsoup.parse(body);
			Elements elements = selectElements(doc, this.sourceDefine.getSearchFind().getItem());
			if(elements == null) {
				LogUtils.error("TTT","源【" + this.sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
				return null;
			}
			for(Element me : elements) {
				String name = extractText(me, this.sourceDefine.getSearchFind().getText());
				String url = extractUrl(me, this.sourceDefine.getSearchFind().getUrl());
				String image = extractImage(me, this.sourceDefine.getSearchFind().getImage());
				MediaItemEntity item = new MediaItemEntity();
				item.setName(name);
				item.setImage(image);
				item.setUrl(url);
				item.setSource(this.sourceDefine.getSource());
				arrayList.add(item);
			} 
		} catch (Exception e) {
		}
		
		// Swallowed exceptions leave the list holding whatever rows were built before the failure.
		return arrayList;
	}
	
	// 搜索请求，返回名称列表
	public void requestSearch(Context context, FindFieldEntity findField, final ResultCallback<String> callback) {
		// Fetches a list of names for the keyword; only the "json" mode fills it, so other modes
		// report an empty list.
		String keyword = findField.getKey();
		String url = this.sourceDefine.getSearch().getUrl();
		if(TextUtils.isEmpty(url)) {
			// A missing search URL is reported as code 333 with an empty message, the same code
			// used for HTTP errors below.
			callback.handleError(333, "");
			return;
		}
		// This path does no pinyin conversion, and its POST bodies hold only the keyword
		// parameter, not the configured extra parameters.
		url = url.replace("{*}", URLEncoder.encode(keyword)).replace("{key}", URLEncoder.encode(keyword));
		ResultCallback cb = new ResultCallback(context, SucessComm.class) {
			@Override
			public void onResponse(final String response, int id) {
				List<String> responseList = new ArrayList();
				if("jsoup".equals(sourceDefine.getParse())) {
					
				} else if("json".equals(sourceDefine.getParse())) {
					// parseJsonTexts gives null when the item path finds no array, so the caller
					// can receive a null list.
					responseList = parseJsonTexts(findField, response);
				}
				callback.onSuccessList(responseList, false);
			}
			@Override
			public void handleError(int msg, String error) {
				callback.handleError(333, "");
			}
		};
		
		Map<String, String> headers = new HashMap<>();
		if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithHeaders())) {
			headers = new Gson().fromJson(this.sourceDefine.getSearch().getWithHeaders(), new TypeToken<Map<String, String>>(){}.getType());
		}
		if("GET".equals(this.sourceDefine.getSearch().getMethod())) {
			HttpRequests.getWithHeaders(url, headers, null, cb);
		} else if("POST".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			HttpRequests.postWithHeaders(url, headers, params, cb);
		} else if("POST_JSON".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			HttpRequests.postJsonWithParams(url, headers, new Gson().toJson(params), cb);
		}
	}
	
	// 搜索分页请求
	public void requestSearchPage(String keyword, int page, final ResultCallback<MediaItemEntity> callback) {
		// Uses the second template, url2, which carries {key} and {page}; without it the caller
		// gets a null list and no next page.
		String url = this.sourceDefine.getSearch().getUrl2();
		if(TextUtils.isEmpty(url)) {
			callback.onSuccessList(null, false);
			return;
		}
		if(this.sourceDefine.getSearch().isPinyinSearch()) {
			keyword = PinyinUtils.getPinyin(keyword).toUpperCase();
		}
		// e.g. "/search/{key}/{page}" with key "abc" and page 2 becomes "/search/abc/2"; "{*}" is
		// not replaced on this path.
		url = url.replace("{key}", URLEncoder.encode(keyword)).replace("{page}", page + "");
		// No Context is passed in, so the application instance serves as the callback's context.
		ResultCallback cb = new ResultCallback(IApplication.getInstance(), SucessComm.class) {
			@Override
			public void handleError(int msg, String error) {
				// After the base handling, the caller gets a null list with no next page, so
				// paging can stop on errors.
				super.handleError(msg, error);
				callback.onSuccessList(null, false);
			}
			@Override
			public void onResponse(final String response, int id) {
				List<MediaItemEntity> responseList = null;
				if("jsoup".equals(sourceDefine.getParse())) {
					responseList = parseJsoupMediaItems(response);
				} else if("json".equals(sourceDefine.getParse())) {
					responseList = parseJsonMediaItems(response);
				}
				boolean canNextPage = false;
				// A next page is offered when the page held at least pageCount rows: with
				// pageCount 20, 20 rows gives true and 19 gives false, so an exactly full last
				// page still reports true.
				if(responseList != null && responseList.size() >= sourceDefine.getSearch().getPageCount()) {
					canNextPage = true;
				}
				callback.onSuccessList(responseList, canNextPage);
			}
		};
		
		Map<String, String> headers = new HashMap<>();
		if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithHeaders())) {
			headers = new Gson().fromJson(this.sourceDefine.getSearch().getWithHeaders(), new TypeToken<Map<String, String>>(){}.getType());
		}
		
		if("GET".equals(this.sourceDefine.getSearch().getMethod())) {
			HttpRequests.getWithHeaders(url, headers, null, cb);
		} else if("POST".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithParmas())) {
				params = new Gson().fromJson(this.sourceDefine.getSearch().getWithParmas(), new TypeToken<Map<String, String>>(){}.getType());
			}
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			HttpRequests.postWithHeaders(url, headers, params, cb);
		} else if("POST_JSON".equals(this.sourceDefine.getSearch().getMethod())) {
			Map<String, String> params = new HashMap<>();
			if(!TextUtils.isEmpty(this.sourceDefine.getSearch().getWithParmas())) {
				params = new Gson().fromJson(this.sourceDefine.getSearch().getWithParmas(), new TypeToken<Map<String, String>>(){}.getType());
			}
			params.put(this.sourceDefine.getSearch().getKeywrod(), keyword);
			HttpRequests.postJsonWithParams(url, headers, new Gson().toJson(params), cb);
		}
	}

	// 请求播放页面
	public void requestPlayUrl(String pageUrl, final MediaPlayEntity entity, final ResultCallback<MediaPlayEntity> callback) {
		// Success reports resolvePlayEntity's result, which may be null; HTTP errors report null
		// through onSuccess as well.
		ResultCallback cb = new ResultCallback(IApplication.getInstance(),SucessComm.class) {
		    @Override
		    public void onResponse(final String response, int id) {
		    	callback.onSuccess(resolvePlayEntity(response, entity));
		    }
		    @Override
		    public void handleError(int msg, String error) {
		    	super.handleError(msg, error);
		    	callback.onSuccess(null);
		    }
		};
		MediaPlayEntity.PlayFind playFind = entity.getPlayFind();
		// "trd" rules skip the page fetch here: SpiderLoader for the entity's source gets the
		// element rule and page URL and reports straight to the caller's callback, leaving cb
		// unused.
		if("trd".equals(playFind.parse)) {
			SpiderLoader.getInstance(entity.getSource()).parsePlay(playFind.element, pageUrl, callback);
		}  else {
			// Other modes fetch the page without extra headers.
			HttpRequests.get(pageUrl, null, cb);
		}
	}

	// 从播放页面解析出播放地址
	public MediaPlayEntity resolvePlayEntity(String body, MediaPlayEntity entity) {
		// Builds a new entity holding only the URL and, on fallback, the type; it returns null for
		// a null entity, a missing rule, an unknown parse mode or a failed jsoup lookup.
		MediaPlayEntity media = null;
		if(entity == null) {
			return null;
		}
		MediaPlayEntity.PlayFind playFind = entity.getPlayFind();
		if(playFind == null) {
			return null;
		}
		// A per-entity jsfun marker wins over the rule's url, and it is found as plain text, not
		// as a pattern.
		if(!TextUtils.isEmpty(entity.getJsfun()) || "webjs".equals(playFind.parse)) {
			String func = (TextUtils.isEmpty(entity.getJsfun())) ? playFind.url : entity.getJsfun();
			// Takes everything after the first occurrence of the marker; a page without the marker
			// gives an empty url.
			String url = body.indexOf(func) > -1 ? body.substring(body.indexOf(func) + func.length()) : "";
			if(url.indexOf(".m3u8") > -1) {
				url = url.substring(0, url.indexOf(".m3u8") + ".m3u8".length());
			} else if(url.indexOf(".mp4") > -1) {
				url = url.substring(0, url.indexOf(".mp4") + ".mp4".length());
			}
			media = new MediaPlayEntity();
			media.setUrl(url);
			// When nothing is found, the entity's own URL is used and typed "LOCAL", the same
			// fallback as the other branches.
			if(TextUtils.isEmpty(url)) {
				media.setUrl(entity.getUrl());
				media.setType("LOCAL");
			}
		} else if("jsoup".equals(playFind.parse)) {
			try {
				Document doc = Jsoup.parse(body);
				String url = "";
				Elements elements = selectElements(doc, playFind.element);
				if(elements == null) {
					LogUtils.error("TTT","源【" + sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
					return null;
				}
				// Only the first matched element is read; an empty selection throws on get(0), and
				// the outer catch leaves media null.
				Element me = elements.get(0);
				url = extractUrl(me, playFind.url);
				media = new MediaPlayEntity();
				try {
					media.setUrl(url);
						if(TextUtils.isEmpty(url)) {
							media.setUrl(entity.getUrl());
							media.setType("LOCAL");
						}
				} catch (Exception e) {
					
				}
			} catch (Exception e) {
				
			}
		} else if("rhino".equals(playFind.parse)) {
			// JsEngine gets the element rule, the url rule and the page body, and its returned
			// string becomes the play URL.
			String jsurl = JsEngine.evalJsFunction(playFind.element, playFind.url, body);
			media = new MediaPlayEntity();
			media.setUrl(jsurl);
			if(TextUtils.isEmpty(jsurl)) {
				media.setUrl(entity.getUrl());
				media.setType("LOCAL");
			}
		} 
		return media;
	}
	
	
	/**
	 * Returns only each row's text field from a JSON search response: null when the item path
	 * finds no array, a partial list after parse errors.
	 */
	private List<String> parseJsonTexts(FindFieldEntity key, String body) {
		List<String> list = new ArrayList();
		try {
			JsonArray txtArray = null;
			String item = this.sourceDefine.getSearchFind().getItem();
			if(item.equals("*")) {
				txtArray = new JsonParser().parse(body).getAsJsonArray();
			} else {
				txtArray = findJsonArray(new JsonParser().parse(body).getAsJsonObject(), item);
			}
			if(txtArray == null) {
				LogUtils.error("TTT","源【" + this.sourceDefine.getName() + "】规则出错，没有获取到可用列表！");
				return null;
			}
			for(JsonElement je : txtArray) {
				String text = this.sourceDefine.getSearchFind().getText();
				text = jsonString(je.getAsJsonObject(), text);
				list.add(text);
			} 
		} catch (Exception e) {
		}
		return list;
	}
	
	// 规则以&&分级，“选择器,序号”表示取第几个匹配元素
	private Elements selectElements(Document document, String text) {
		// Applies each "&&" segment to the result of the one before, starting from the document,
		// and ",n" keeps the zero-based nth match: "ul.list,0&&li" gives every li in the first
		// ul.list. "*" gives every element. On an exception, the selection reached so far is
		// returned, null if the first segment failed.
		Elements elements = null;
		try {
			if(text.equals("*")) {
				elements = document.getAllElements();
			} else {
				String[] segments = text.split("&&");
				for(int i = 0, cnt = segments.length; i < cnt; i++) {
					String sp = segments[i];
					String[] fields = sp.split(",");
					if(fields.length > 1) {
						if(elements == null) {
							elements = document.select(fields[0]).eq(Integer.parseInt(fields[1]));
						} else {
							elements = elements.select(fields[0]).eq(Integer.parseInt(fields[1]));
						}
					} else {
						if(elements == null) {
							elements = document.select(sp);
						} else {
							elements = elements.select(sp);
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error("TTT","源【" + sourceDefine.getName() + "】 Document 获取 Elements出错了！！");
			e.printStackTrace();
		}
		return elements;
	}
	
	/**
	 * Walks the same selector chain relative to one row; an "attr:" segment reads that attribute
	 * from the current selection, the last such segment wins, and the result is normalized below.
	 */
	private String extractImage(Element me, String text) {
		String url = "";
		try {
			Elements elements = null;
			String[] segments = text.split("&&");
			for(int i = 0, cnt = segments.length; i < cnt; i++) {
				String sp = segments[i];
				if(sp.contains("attr:")) {
					url = elements.attr(sp.replace("attr:", ""));
				} else {
					String[] fields = sp.split(",");
					if(fields.length > 1) {
						if(elements == null) {
							elements = me.select(fields[0]).eq(Integer.parseInt(fields[1]));
						} else {
							elements = elements.select(fields[0]).eq(Integer.parseInt(fields[1]));
						}
					} else {
						if(elements == null) {
							elements = me.select(sp);
						} else {
							elements = elements.select(sp);
						}
					}
				}
			}
			if(url.contains("http") && !url.startsWith("http")) {
				url = url.substring(url.indexOf("http"));
				url.toLowerCase();
				if(url.indexOf(".jpg") > -1) {
					url = RegexUtils.findGroup(url, "(http.*?\\.jpg)");
				} else if(url.indexOf(".png") > -1) {
					url = RegexUtils.findGroup(url, "(http.*?\\.png)");
				} else if(url.indexOf(".webp") > -1) {
					url = RegexUtils.findGroup(url, "(http.*?\\.webp)");
				}
			} else if(!url.contains("http")) {
				if(url.startsWith("/")) {
					url = this.sourceDefine.getBaseUrl() + url;
				} else {
					url = this.sourceDefine.getBaseUrl() + "/" + url;
				}
			}
		} catch (Exception e) {
			LogUtils.error("TTT","源【" + sourceDefine.getName() + "】获取Image出错了！！");
			e.printStackTrace();
		}
		return url;
	} 
	
	/**
	 * A missing key makes getAsString throw, which the calling parser's catch turns into an early
	 * end of the row loop. Values starting with "http" are kept; others are joined to the base URL
	 * as in extractImage.
	 */
	private String jsonImage(JsonObject json, String text) {
		if(TextUtils.isEmpty(text)) {
			return "";
		}
		String url = json.get(text).getAsString();
		if(!url.startsWith("http")) {
			if(url.startsWith("/")) {
				url = this.sourceDefine.getBaseUrl() + url;
			} else {
				url = this.sourceDefine.getBaseUrl() + "/" + url;
			}
		}
		return url;
	}
	
	/**
	 * Walks an "&&" key path from the root and stops at the first array it meets, even with
	 * segments left: "data&&list" returns the list in {"data":{"list":[...]}} and the array itself
	 * in {"data":[...]}. The result is null if a key is missing or the path ends on an object.
	 */
	private JsonArray findJsonArray(JsonObject json, String key) {
		JsonArray arr = null;
		try {
			JsonObject obj = null;
			String[] segments = key.split("&&");
			for(int i = 0, cnt = segments.length; i < cnt; i++) {
				String field = segments[i];
				if(obj == null) {
					JsonElement element = json.get(field);
					if(element.isJsonArray()) {
						arr = element.getAsJsonArray();
						break;
					}
					obj = element.getAsJsonObject();
				} else {
					JsonElement element = obj.get(field);
					if(element.isJsonArray()) {
						arr = element.getAsJsonArray();
						break;
					}
					obj = element.getAsJsonObject();
				}
			}
		} catch (Exception e) {
			
		}
		return arr;
	}
	
	/**
	 * Same selector chain as extractUrl, plus a segment containing "text" reads the joined text of
	 * the current selection; that test runs before selector handling, so such a segment is never
	 * used as a selector. An empty rule gives "".
	 */
	private String extractText(Element me, String text) {
		if(TextUtils.isEmpty(text)) {
			return "";
		}
		String txt = "";
		try {
			Elements elements = null;
			String[] segments = text.split("&&");
			for(int i = 0, cnt = segments.length; i < cnt; i++) {
				String sp = segments[i];
				if(sp.contains("attr:")) {
					txt = elements.attr(sp.replace("attr:", ""));
				} else if(sp.contains("text")) {
					txt = elements.text();
				} else {
					String[] fields = sp.split(",");
					if(fields.length > 1) {
						int index = Integer.parseInt(fields[1]);
						if(elements == null) {
							elements = me.select(fields[0]).eq(index);
						} else {
							elements = elements.select(fields[0]).eq(index);
						}
					} else {
						if(elements == null) {
							elements = me.select(sp);
						} else {
							elements = elements.select(sp);
						}
					}
				}
			}
		} catch (Exception e) {
			LogUtils.error("TTT","源【" + sourceDefine.getName() + "】获取Text出错了！！");
			e.printStackTrace();
		}
		// The pattern removes every whitespace character, inner spaces included, so "Season 1"
		// becomes "Season1"; search matching compares names in this form.
		if(!TextUtils.isEmpty(txt)) {
			Pattern pat = Pattern.compile("\\s*|\t|\r|\n");
			Matcher mat = pat.matcher(txt);
			txt = mat.replaceAll("");
		}
		return txt;
	}
	
	/**
	 * Reads one key as a string, so a number such as 123 becomes "123"; an empty rule gives "".
	 */
	private String jsonString(JsonObject json, String text) {
		if(TextUtils.isEmpty(text)) {
			return "";
		}
		return json.get(text).getAsString();
	}
	
	private String extractUrl(Element me, String text) {
		String url = "";
		try {
			Elements elements = null;
			String[] segments = text.split("&&");
			for(int i = 0, cnt = segments.length; i < cnt; i++) {
				String sp = segments[i];
				if(sp.contains("attr:")) {
					url = elements.attr(sp.replace("attr:", ""));
				} else {
					String[] fields = sp.split(",");
					if(fields.length > 1) {
						if(elements == null) {
							elements = me.select(fields[0]).eq(Integer.parseInt(fields[1]));
						} else {
							elements = elements.select(fields[0]).eq(Integer.parseInt(fields[1]));
						}
					} else {
						if(elements == null) {
							elements = me.select(sp);
						} else {
							elements = elements.select(sp);
						}
					}
				}
			}
			if(url.contains("http") && !url.startsWith("http")) {
				url = url.substring(url.indexOf("http"));
			}
		} catch (Exception e) {
			LogUtils.error("TTT","源【" + sourceDefine.getName() + "】获取Url出错了！！");
			e.printStackTrace();
		}
		return url;
	}
	
}
