/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.norranix.assets.api.dao;

public interface AssetsDaoAPI {

}
