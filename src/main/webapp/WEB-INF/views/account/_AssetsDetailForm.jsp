<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="statutaryBO" value="${accountLedgerSubTypeStatutaryDetailsBO}" />
<c:set var="mailingBO" value="${accountLedgerSubTypeMailingDetailsBO}" />
<c:set var="incomeTaxBO" value="${accountLedgerSubTypeIncomeTaxDetailsBO}" />
<h3>${empty accountLedgerSubTypeBO.accountLedgerSubTypeId ? 'New sub-ledger' : 'Sub-ledger'} under <c:out value="${accountLedgerTypeHeadBO.ledgerHeadTitle}" /></h3>
<form id="subLedgerDetailForm">
	<input type="hidden" name="assetsLookupId" value="${accountLedgerTypeHeadBO.accountLedgerTypeHeadId}" />
	<input type="hidden" name="accountLedgerSubTypeId" value="${accountLedgerSubTypeBO.accountLedgerSubTypeId}" />
	<p><label>Name <input type="text" name="ledgerTypeTitle" value="<c:out value="${accountLedgerSubTypeBO.ledgerTypeTitle}" />" required="required" /></label>
		<c:if test="${not isAdminFlow}"><label>Opening balance (debit +, credit -) <input type="number" step="0.01" name="openingAmount" value="${openingAmount}" /></label></c:if></p>
	<c:forEach var="otherFieldBO" items="${accountLedgerHeadOtherFieldBOList}">
	<c:set var="fieldValue" value="${otherFieldValueMap[otherFieldBO.accountLedgerHeadOtherFieldId]}" />
	<p><label><c:out value="${otherFieldBO.fieldTitle}" /> <c:choose>
		<c:when test="${otherFieldBO.isLookupField}"><select name="otherFieldValue_${otherFieldBO.accountLedgerHeadOtherFieldId}"><option value=""></option>
			<c:forEach var="optionBO" items="${accountLedgerOtherFieldOptionBOList}"><c:if test="${optionBO.accountLedgerHeadOtherFieldBO.accountLedgerHeadOtherFieldId == otherFieldBO.accountLedgerHeadOtherFieldId}">
			<option ${optionBO.optionTitle == fieldValue ? 'selected="selected"' : ''}><c:out value="${optionBO.optionTitle}" /></option></c:if></c:forEach></select></c:when>
		<c:otherwise><input type="text" name="otherFieldValue_${otherFieldBO.accountLedgerHeadOtherFieldId}" value="<c:out value="${fieldValue}" />" /></c:otherwise>
	</c:choose></label></p>
	</c:forEach>
	<p><label>PAN <input type="text" name="panNumber" value="<c:out value="${statutaryBO.panNumber}" />" /></label>
		<label>GST no. <input type="text" name="gstNumber" value="<c:out value="${statutaryBO.gstNumber}" />" /></label></p>
	<p><label>Mailing name <input type="text" name="mailingName" value="<c:out value="${mailingBO.mailingName}" />" /></label>
		<label>Address <input type="text" name="mailingAddress" value="<c:out value="${mailingBO.mailingAddress}" />" /></label>
		<label>E-mail <input type="email" name="emailId" value="<c:out value="${mailingBO.emailId}" />" /></label>
		<label>Phone <input type="text" name="phoneNumber" value="<c:out value="${mailingBO.phoneNumber}" />" /></label></p>
	<p><label>TDS nature of payment <select name="tdsNatureOfPaymentId"><option value=""></option>
		<c:forEach var="natureBO" items="${tdsNatureOfPaymentBOList}">
		<option value="${natureBO.tdsNatureOfPaymentId}" ${natureBO.tdsNatureOfPaymentId == incomeTaxBO.tdsNatureOfPaymentBO.tdsNatureOfPaymentId ? 'selected="selected"' : ''}><c:out value="${natureBO.sectionCode} ${natureBO.natureOfPaymentTitle}" /></option>
		</c:forEach></select></label>
		<label>Deductee <select name="tdsDeducteeTypeId"><option value=""></option>
		<c:forEach var="deducteeBO" items="${tdsDeducteeTypeBOList}">
		<option value="${deducteeBO.tdsDeducteeTypeId}" ${deducteeBO.tdsDeducteeTypeId == incomeTaxBO.tdsDeducteeTypeBO.tdsDeducteeTypeId ? 'selected="selected"' : ''}><c:out value="${deducteeBO.deducteeTypeTitle}" /></option>
		</c:forEach></select></label></p>
	<button type="submit">Save</button> <button type="button" onclick="$('#subLedgerForm').empty();">Cancel</button>
</form>
<script>
$("#subLedgerDetailForm").submit(function() {
	$.post("${pageContext.request.contextPath}/${isAdminFlow ? 'ajaxadmin/saveAdminSubledgerDetailsPage' : 'ajaxaccount/saveSocietySubledgerDetails'}.htm", $(this).serialize(), loadSubLedgers, "json");
	return false;
});
</script>
