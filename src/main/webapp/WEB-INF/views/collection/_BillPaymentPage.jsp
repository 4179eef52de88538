<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="ctx" value="${pageContext.request.contextPath}" />
<c:set var="paymentBO" value="${societyPropertyPaymentBO}" />
<c:set var="editMode" value="${sessionScope.sessionCommonModelMap.ajaxPageRandorMode == 'editMode'}" />
<h3>${editMode ? 'Edit payment' : 'New payment'}</h3>
<c:if test="${isPropertyBasedEntryPage and not editMode}"><p>Dues of <c:out value="${propertyBillBO.propertyBO.propertyName}" />: principal ${propertyPrincipalDueAmt},
	interest ${propertyInterestDueAmt}, returned-cheque charges ${propertyOtherDueAmt}, supplementary ${propertySuppleInterestDueAmt}</p></c:if>
<form id="paymentForm">
	<input type="hidden" name="societyPropertyPaymentId" value="${paymentBO.societyPropertyPaymentId}" />
	<p><label>Date <input name="paymentDate" required="required" placeholder="dd/mm/yyyy" value="<fmt:formatDate value="${paymentBO.paymentDate}" pattern="dd/MM/yyyy" />" /></label>
	<label>Mode <select name="paymentModeId" required="required"><option value=""></option>
		<c:forEach var="paymentModeBO" items="${paymentModeBOList}">
		<option value="${paymentModeBO.paymentModeId}" ${paymentModeBO.paymentModeId == paymentBO.paymentModeBO.paymentModeId ? 'selected="selected"' : ''}><c:out value="${paymentModeBO.paymentModeName}" /></option>
		</c:forEach></select></label>
	<label>Received into <select name="accountLedgerSubTypeId"><option value=""></option>
		<c:forEach var="ledgerBO" items="${cashBankLedgerBOList}">
		<option value="${ledgerBO.accountLedgerSubTypeId}" ${ledgerBO.accountLedgerSubTypeId == paymentBO.accountLedgerSubTypeBO.accountLedgerSubTypeId ? 'selected="selected"' : ''}><c:out value="${ledgerBO.ledgerTypeTitle}" /></option>
		</c:forEach></select></label></p>
	<p><label>Cheque no. <input name="chequeNumber" value="<c:out value="${paymentBO.chequeNumber}" />" /></label>
	<label>Cheque date <input name="chequeDate" placeholder="dd/mm/yyyy" value="<fmt:formatDate value="${paymentBO.chequeDate}" pattern="dd/MM/yyyy" />" /></label>
	<label>Bank <input name="bankName" value="<c:out value="${paymentBO.bankName}" />" /></label></p>
	<table id="paymentLines">
		<tr><th>Bill</th><th>Amount</th><th></th></tr>
		<c:forEach var="detailsBO" items="${propertyPaymentDetailsBOList}">
		<tr><td><input type="hidden" name="propertyBillId" value="${detailsBO.propertyBillBO.propertybillId}" /><c:out value="${detailsBO.propertyBillBO.propertyBO.propertyName}, bill ${detailsBO.propertyBillBO.billNumber}" /></td>
			<td><input name="amount" value="${detailsBO.amount}" required="required" /></td>
			<td><c:if test="${not isPropertyBasedEntryPage}"><a href="#" class="removeLine">Remove</a></c:if></td></tr>
		</c:forEach>
		<c:if test="${isPropertyBasedEntryPage and not editMode}">
		<tr><td><input type="hidden" name="propertyBillId" value="${propertyBillBO.propertybillId}" /><c:out value="${propertyBillBO.propertyBO.propertyName}, bill ${propertyBillBO.billNumber}" /></td>
			<td><input name="amount" value="${propertyBillBO.totalBillAmount - propertyBillBO.paidAmount}" required="required" /></td><td></td></tr>
		</c:if>
	</table>
	<c:if test="${not isPropertyBasedEntryPage}"><button type="button" id="addPaymentLine">Add member</button></c:if>
	<p><label>Narration <textarea name="narration"><c:out value="${paymentBO.narration}" /></textarea></label></p>
	<button type="submit">Save</button>
	<c:if test="${isPropertyBasedEntryPage and not editMode}"><button type="button" id="payOnline">Pay online</button></c:if>
</form>
<template id="paymentLineTemplate"><tr><td><select name="propertyBillId" required="required"><option value=""></option>
	<c:forEach var="billBO" items="${propertyBillBOList}">
	<option value="${billBO.propertybillId}"><c:out value="${billBO.propertyBO.societyBuildingLevelBO.societyBuildingBO.buildingName} ${billBO.propertyBO.propertyName}, bill ${billBO.billNumber}, due ${billBO.totalBillAmount - billBO.paidAmount}" /></option>
	</c:forEach></select></td>
	<td><input name="amount" required="required" /></td><td><a href="#" class="removeLine">Remove</a></td></tr></template>
<script>
$("#addPaymentLine").click(function() { $("#paymentLines").append($("#paymentLineTemplate").html()); });
<c:if test="${not isPropertyBasedEntryPage and not editMode}">$("#addPaymentLine").click();</c:if>
$("#paymentLines").on("click", ".removeLine", function(e) { e.preventDefault(); $(this).closest("tr").remove(); });
$("#paymentForm").submit(function(e) {
	e.preventDefault();
	$.post("${ctx}/ajaxcollection/savePropertyBillPaymentDetails.htm", $(this).serialize(), paymentSaved, "json")
		.fail(function() { alert("Not saved."); });
});
$("#payOnline").click(function() {
	var form = $("#paymentForm");
	if (!form[0].reportValidity()) return;
	$.post("${ctx}/ajaxcollection/saveNetBankingPropertyBillPaymentDetails.htm", form.serialize(), function(payU) {
		var back = location.origin + "${ctx}/collection/payUMemberNetBanking", gateway = $('<form method="post"></form>').attr("action", "${payUGatewayUrl}");
		payU.surl = back + "SuccessPayment.htm";
		payU.furl = back + "FailurePayment.htm";
		$.each(["txnid", "key", "amount", "udf2", "productinfo", "hash", "surl", "furl"], function(i, name) {
			$('<input type="hidden" />').attr("name", name).val(payU[name]).appendTo(gateway);
		});
		gateway.appendTo("body").submit();
	}, "json").fail(function() { alert("Not saved."); });
});
</script>
