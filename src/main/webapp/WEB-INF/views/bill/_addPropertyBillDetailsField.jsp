<%@ page contentType="text/html; charset=UTF-8" %>
<tr><td><input type="hidden" name="propertyBillDetailId" value="" /><select name="societyTemplateFieldId"></select></td>
	<td><input type="text" name="fieldAmount" /></td></tr>
