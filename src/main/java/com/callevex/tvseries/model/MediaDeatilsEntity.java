/*
 * Serializable detail record for one title: descriptive text fields, an ad entry, related titles
 * in like, a flat play list, and play lists grouped under a heading. PlayEntity is one playable
 * entry with its label, address, host and event string; PlayListEntity groups such entries under a
 * text heading and is held in playList. Every getter and setter stores and returns references as
 * given, with no checks or copies.
 */
package com.callevex.tvseries.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so ad, the like items and the list objects
 * in play and playList must also be serializable or writing throws NotSerializableException; with
 * no serialVersionUID declared, changing fields breaks reading copies written earlier.
 */
public class MediaDeatilsEntity implements Serializable {
	private String source;
	private String url;
	private String name;
	private String name2;
	private String actor;
	private String image;
	private String type;
	private String mediaType;
	private String area;
	private String state;
	private String desc;
	private String subText;
	private String score;
	private String language;
	private String year;
	private String direct;
	private AdEntity ad;
	private String html;
	private String referer;
	private String date;
	/**
	 * The three lists start null, not empty, so callers must check before iterating.
	 */
	private List<MediaItemEntity> like;
	private List<PlayEntity> play;
	private List<PlayListEntity> playList;

	public String getActor() {
		return actor;
	}

	public AdEntity getAd() {
		return ad;
	}

	public String getArea() {
		return area;
	}

	public String getDate() {
		return date;
	}

	public String getDesc() {
		return desc;
	}

	public String getDirect() {
		return direct;
	}

	public String getHtml() {
		return html;
	}

	public String getImage() {
		return image;
	}

	public String getLanguage() {
		return language;
	}

	public List<MediaItemEntity> getLike() {
		return like;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getName() {
		return name;
	}

	public String getName2() {
		return name2;
	}

	public List<PlayEntity> getPlay() {
		return play;
	}

	public List<PlayListEntity> getPlayList() {
		return playList;
	}

	public String getReferer() {
		return referer;
	}

	public String getScore() {
		return score;
	}

	public String getSource() {
		return source;
	}

	public String getState() {
		return state;
	}

	public String getSubText() {
		return subText;
	}

	public String getType() {
		return type;
	}

	public String getUrl() {
		return url;
	}

	public String getYear() {
		return year;
	}

	public void setActor(String actor) {
		this.actor = actor;
	}

	public void setAd(AdEntity ad) {
		this.ad = ad;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDirect(String direct) {
		this.direct = direct;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLike(List<MediaItemEntity> like) {
		this.like = like;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setName2(String name2) {
		this.name2 = name2;
	}

	public void setPlay(List<PlayEntity> play) {
		this.play = play;
	}

	public void setPlayList(List<PlayListEntity> playList) {
		this.playList = playList;
	}

	public void setReferer(String referer) {
		this.referer = referer;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSubText(String subText) {
		this.subText = subText;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setYear(String year) {
		this.year = year;
	}

	/**
	 * Plain strings with no defaults; event and host are declared between the accessors but are
	 * stored and read the same way as the other fields.
	 */
	public static class PlayEntity implements Serializable {
		private String source;
		private String text;
		private String event;
		public String getEvent() {
			return event;
		}

		public void setEvent(String event) {
			this.event = event;
		}

		private String url;
		private String host;
		

		public String getHost() {
			return host;
		}

		public void setHost(String host) {
			this.host = host;
		}

		public String getSource() {
			return source;
		}

		public String getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

		public void setSource(String source) {
			this.source = source;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setUrl(String url) {
			this.url = url;
		}
	}

	/**
	 * The fields have package access, so classes in this package can read and write list and text
	 * directly without the accessors.
	 */
	public static class PlayListEntity implements Serializable {
		List<PlayEntity> list;
		String text;

		/**
		 * Returns the held list itself, so adding or removing entries through it changes this
		 * group.
		 */
		public List<PlayEntity> getList() {
			return list;
		}

		public String getText() {
			return text;
		}

		public void setList(List<PlayEntity> list) {
			this.list = list;
		}

		public void setText(String text) {
			this.text = text;
		}
	}
}
