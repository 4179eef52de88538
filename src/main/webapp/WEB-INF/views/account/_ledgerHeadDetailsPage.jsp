<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="headBO" value="${accountLedgerTypeHeadBO}" />
<h3>${empty headBO.accountLedgerTypeHeadId ? 'New ledger head' : 'Ledger head'}</h3>
<form id="ledgerHeadDetailForm">
	<input type="hidden" name="accountLedgerTypeHeadId" value="${headBO.accountLedgerTypeHeadId}" />
	<input type="hidden" name="societyId" value="${sessionScope.sessionCommonModelMap.isAdminFlow ? '' : sessionScope.SESSION_SELECTED_SOCIETY_ID}" />
	<input type="hidden" name="accountDimentionTypeId" value="${headBO.accountDimentionTypeId}" />
	<p><label>Title <input type="text" name="ledgerHeadTitle" value="<c:out value="${headBO.ledgerHeadTitle}" />" required="required" /></label></p>
	<c:choose>
	<c:when test="${headBO.accountDimentionTypeId == 1}">
	<input type="hidden" name="accountTypeId" value="3" />
	<p><label><input type="radio" name="isDebitNature" value="true" ${headBO.isDebitNature ? 'checked="checked"' : ''} required="required" /> Expenditure</label>
		<label><input type="radio" name="isDebitNature" value="false" ${headBO.isDebitNature == false ? 'checked="checked"' : ''} /> Income</label></p>
	</c:when>
	<c:otherwise>
	<input type="hidden" name="isDebitNature" value="${headBO.accountDimentionTypeId == 2}" />
	<p><label>Kind <select name="accountTypeId">
		<option value="1">Capital</option><option value="2" ${headBO.accountTypeId == 2 ? 'selected="selected"' : ''}>Duties and taxes</option>
	</select></label></p>
	</c:otherwise>
	</c:choose>
	<button type="submit">Save</button> <button type="button" onclick="$('#ledgerHeadDetail').empty();">Cancel</button>
</form>
<script>
$("#ledgerHeadDetailForm").submit(function() {
	$.post("${pageContext.request.contextPath}/ajaxaccount/saveLedgerHeadDetailsPage.htm", $(this).serialize(), function() {
		$("#ledgerHeadDetail").empty();
		$("#ledgerHeadGrid").trigger("reloadGrid");
	}, "json");
	return false;
});
</script>
