<%@ page contentType="text/html; charset=UTF-8" %>
<tr><td><input type="hidden" name="propertyBillDetailId" value="" /><input type="text" name="fieldName" /></td>
	<td><input type="text" name="amount" /></td></tr>
