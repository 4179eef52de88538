<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="chequeReturn" value="${fn:contains(requestScope['javax.servlet.forward.request_uri'], 'ChequeReturn')}" />
<!DOCTYPE html>
<html>
<head><title>${chequeReturn ? 'Returned cheques' : 'Bank clearance'}</title></head>
<body>
<%@ include file="/WEB-INF/views/common/_header.jsp" %>
<h2>${chequeReturn ? 'Returned cheques' : 'Bank clearance'}</h2>
<p>Cheques and drafts not yet cleared, year ending March ${currentFiscalYear}.</p>
<p><label>${chequeReturn ? 'Returned on' : 'Cleared on'} <input id="statusDate" placeholder="dd/mm/yyyy, blank: today" /></label></p>
<table id="clearanceGrid"></table><div id="clearanceGridPager"></div>
<div id="penalty"></div>
<script>
function clearanceActions(cellValue, options) {
	return '<a href="#" onclick="return updateStatus(' + options.rowId + ', ' + cellValue + ')">${chequeReturn ? 'Returned' : 'Cleared'}</a>';
}
function updateStatus(journalAccountId, societyPropertyPaymentId) {
	$.post("${ctx}/ajaxcollection/${chequeReturn ? 'updateChequeReturnDetails' : 'updateBankTransactionStatusDetails'}.htm",
		{journalAccountId: journalAccountId, ${chequeReturn ? 'chequeReturnDate' : 'clearanceDate'}: $("#statusDate").val()}, function() {
		$("#clearanceGrid").trigger("reloadGrid");
		<c:if test="${chequeReturn}">$("#penalty").load("${ctx}/ajaxcollection/getBouncePenaltyChargesPopup.htm?societyPropertyPaymentId=" + societyPropertyPaymentId);</c:if>
	}, "json").fail(function() { alert("Not saved."); });
	return false;
}
$("#clearanceGrid").jqGrid({
	url: "${ctx}/ajaxcollection/getBankTransactionClearaceGrid.htm", datatype: "json", mtype: "GET",
	colNames: ["Date", "Receipt", "Mode", "Cheque no.", "Cheque date", "Bank", "Amount", ""],
	colModel: [{name: "paymentDate", sortable: false}, {name: "receiptNumber", sortable: false}, {name: "paymentModeName", sortable: false},
		{name: "chequeNumber", sortable: false}, {name: "chequeDate", sortable: false}, {name: "bankName", sortable: false},
		{name: "amount", sortable: false}, {name: "actions", sortable: false, formatter: clearanceActions}],
	rowNum: 50, pager: "#clearanceGridPager", viewrecords: true
});
</script>
</body>
</html>
