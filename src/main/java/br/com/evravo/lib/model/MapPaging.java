package br.com.evravo.lib.model;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Holds a collection of row maps and a count. The count is set separately and nothing ties it to
 * rows.size().
 */
public class MapPaging implements Serializable {

	private Collection<Map<String, Object>> rows;
	private Number count;

	/**
	 * Construct a new Paging
	 */
	public MapPaging() {
	}


	/**
	 * Construct a new Paging instance.
	 * 
	 * @param rows
	 * @param count
	 */
	public MapPaging(Collection<Map<String, Object>> rows, Number count) {
        this.rows = rows;
        this.count = count;
    }

    /**
	 * @return the rows
	 */
	public Collection<Map<String, Object>> getRows() {
		return rows;
	}

	/**
	 * @param rows
	 *            the rows to set
	 */
	public void setRows(Collection<Map<String, Object>> rows) {
		this.rows = rows;
	}

	/**
	 * @return the count
	 */
	public Number getCount() {
		return count;
	}

	/**
	 * @param count
	 *            the count to set
	 */
	public void setCount(Number count) {
		this.count = count;
	}

}
