<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<h3>Voucher numbering (${currentFiscalYear - 1}-${currentFiscalYear})</h3>
<form action="${pageContext.request.contextPath}/ajaxaccount/updateAccountSettingModuleSequence.htm" onsubmit="return saveSetting(this);">
	<table>
		<tr><th>Voucher</th><th>Next number</th></tr>
		<c:forEach var="moduleSequence" items="${moduleSequenceList}">
		<tr><td><input type="hidden" name="moduleId" value="${moduleSequence.moduleId}" /><c:out value="${moduleSequence.title}" /></td>
			<td><input type="number" name="nextNumber" value="${moduleSequence.nextNumber}" min="1" required="required" /></td></tr>
		</c:forEach>
	</table>
	<button type="submit">Save</button>
</form>
