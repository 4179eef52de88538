<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>${voucherTitle}</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<c:if test="${param.isSaveAndPrintSuccess}"><p>Saved.</p>
<script>window.open("${ctx}/account/print${voucher}Page.htm?voucherId=${societyJournalEntryBO.voucherId}");</script></c:if>
<h2>${voucherTitle} ${societyJournalEntryBO.voucherNumber}</h2>
<form:form modelAttribute="societyJournalEntryBO" action="${ctx}/account/save${voucher}Page.htm" method="post">
	<form:hidden path="${idField}" />
	<p><label>Number <form:input path="voucherNumber" /></label>
		<label>Date <form:input path="voucherDate" required="required" placeholder="dd/mm/yyyy" /></label></p>
	<c:if test="${not empty detailsType}">
	<p><label>${detailsType == 1 ? 'Paid from' : 'Received into'} <form:select path="accountLedgerSubTypeBO" required="required">
		<form:option value="" /><form:options items="${cashBankLedgerBOList}" itemValue="accountLedgerSubTypeId" itemLabel="ledgerTypeTitle" />
	</form:select></label>
	<label>Mode <form:select path="paymentModeBO">
		<form:option value="" /><form:options items="${paymentModeBOList}" itemValue="paymentModeId" itemLabel="paymentModeName" />
	</form:select></label>
	<label>Cheque no. <form:input path="chequeNumber" /></label>
	<label>Cheque date <form:input path="chequeDate" placeholder="dd/mm/yyyy" /></label>
	<label>Bank <form:input path="bankName" /></label></p>
	</c:if>
	<table id="voucherDetails">
		<tr><th>Dr/Cr</th><th>Ledger</th><th>Amount</th><th></th></tr>
		<c:forEach var="detailsBO" items="${voucherDetailsBOList}">
		<tr><td><input type="hidden" name="detailsJournalEntryDetailsTypeId" value="${detailsBO.journalEntryDetailsTypeId}" />${detailsBO.journalEntryDetailsTypeId == 1 ? 'Dr' : 'Cr'}</td>
			<td><input type="hidden" name="detailsLedgerSubTypeId" value="${detailsBO.accountLedgerSubTypeBO.accountLedgerSubTypeId}" /><c:out value="${detailsBO.accountLedgerSubTypeBO.ledgerTypeTitle}" /></td>
			<td><input type="text" name="detailsAmount" value="${detailsBO.amount}" required="required" /></td>
			<td><a href="#" class="removeLine">Remove</a></td></tr>
		</c:forEach>
	</table>
	<c:if test="${detailsType != 2}"><button type="button" onclick="addLine(1)">Add debit line</button></c:if>
	<c:if test="${detailsType != 1}"><button type="button" onclick="addLine(2)">Add credit line</button></c:if>
	<div id="detailPopup"></div>
	<p><label>Total <form:input path="totalAmount" readonly="true" /></label></p>
	<p><label>Narration <form:textarea path="narration" /></label></p>
	<button type="submit">Save</button>
	<button type="submit" formaction="${ctx}/account/savePrint${voucher}Page.htm">Save and print</button>
</form:form>
<c:if test="${not empty societyJournalEntryBO.voucherId}"><p><a href="${ctx}/account/view${voucher}Page.htm?voucherId=${societyJournalEntryBO.voucherId}">View</a></p></c:if>
<p><a href="${ctx}/account/manage${voucher}Page.htm">All ${voucherTitle}s</a></p>
<script>
var voucherEntityType = ${voucherEntityType};
function sumLines() {
	var total = 0;
	$("#voucherDetails tr").each(function() {
		var amount = parseFloat($(this).find("[name=detailsAmount]").val());
		if (!isNaN(amount) && ($(this).find("[name=detailsJournalEntryDetailsTypeId]").val() == 1 || ${not empty detailsType})) total += amount;
	});
	$("#totalAmount").val(total.toFixed(2));
}
function addLine(journalDetailsType) {
	$("#detailPopup").load("${ctx}/ajaxaccount/getAddJournalDetailFieldPopup.htm?journalDetailsType=" + journalDetailsType);
}
$("#voucherDetails").on("click", ".removeLine", function(e) { e.preventDefault(); $(this).closest("tr").remove(); sumLines(); })
	.on("change", "[name=detailsAmount]", sumLines);
</script>
</body>
</html>
