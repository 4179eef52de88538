/*
 * Answers GET rest/market/category with a fixed JSON body and HTTP 200, without consulting any
 * service.
 */
package app.norranix.market.controller;

import app.norranix.advertise.bo.Category;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/market")
public class RestMarketMultiActionController {

	
	@RequestMapping(value = "category", method = RequestMethod.GET)
	public ResponseEntity<Map<String,Object>> getAllCategory(){
		Map<String,Object> resMap = new HashMap<>();
		Category category = new Category();
		category.setCategoryName("test");
		List<Category> catList = new ArrayList<>();
		catList.add(category);
		// The body always holds catList with one Category named "test", a testName entry and
		// success true, and the message converter serializes it.
		resMap.put("catList", catList);
		resMap.put("testName", "testName");
		resMap.put("success", true);
		return new ResponseEntity<Map<String,Object>>(resMap, HttpStatus.OK);
	}
}
